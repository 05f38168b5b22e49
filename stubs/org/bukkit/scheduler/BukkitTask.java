/*
 * Stand-in for the Bukkit server's BukkitTask, not the server's code: the type that the scheduler
 * hands back.
 */
package org.bukkit.scheduler;

public interface BukkitTask {
}
