/*
 * Stand-in for the Bukkit server's JavaPlugin, not the server's code: the plugin's config lives in
 * plugins/<name>/config.yml, as a server lays it out.
 */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	// plugins/<name from plugin.yml>, set by ServerStart when it loads the plugin
	File dataFolder;
	private FileConfiguration config;

	public void onEnable(){
	}

	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig(){
		// Throws on a failed write, where a server's saveConfig logs it.
		getConfig().save();
	}
}
