/*
 * Stand-in for the Bukkit server's BukkitRunnable, not the server's code: a task for the scheduler.
 */
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
