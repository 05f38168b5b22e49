/*
 * Stand-in for the Bukkit server's FileConfigurationOptions, not the server's code.
 */
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private final FileConfiguration config;

	FileConfigurationOptions(FileConfiguration config){
		this.config = config;
	}

	public FileConfigurationOptions copyDefaults(boolean value){
		config.copyDefaults = value;
		return this;
	}
}
