/*
 * Stand-in for the Bukkit server's Plugin type, not the server's code: only the type that the
 * scheduler takes.
 */
package org.bukkit.plugin;

public interface Plugin {
}
