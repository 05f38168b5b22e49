/*
 * Stand-in for the Bukkit server, not the server's code: its scheduler runs an asynchronous task
 * on a thread of its own and, as a server does, refuses a task without a plugin.
 */
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class Bukkit {

	private static final BukkitScheduler scheduler = (plugin, task) -> {
		if(plugin == null){
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		// A new thread per task, not a server's thread pool.
		new Thread(task).start();
		return new BukkitTask(){};
	};

	public static BukkitScheduler getScheduler(){
		return scheduler;
	}
}
