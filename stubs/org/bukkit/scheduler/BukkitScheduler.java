/*
 * Stand-in for the Bukkit server's scheduler type, not the server's code: only the call the plugin
 * makes.
 */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
