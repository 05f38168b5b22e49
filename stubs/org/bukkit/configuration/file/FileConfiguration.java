/*
 * Stand-in for the Bukkit server's FileConfiguration, not the server's code: a YAML file read and
 * written with SnakeYAML, where a dotted path is a nested key ("MySQL.Host" is Host under MySQL).
 * A value missing from the file is read from the defaults.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> values;
	boolean copyDefaults;

	public FileConfiguration(File file){
		this.file = file;
		try {
			values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
		if(values == null){
			values = new LinkedHashMap<>();
		}
	}

	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	public FileConfigurationOptions options(){
		return new FileConfigurationOptions(this);
	}

	public void save(){
		if(copyDefaults){
			defaults.forEach((path, value) -> section(path, true).putIfAbsent(key(path), value));
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// A failed write throws UncheckedIOException in this stub, unlike Bukkit, whose saveConfig
		// logs the IOException.
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), new Yaml(options).dump(values));
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path){
		Map<String, Object> section = section(path, false);
		Object value = section == null ? null : section.get(key(path));
		return value == null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create){
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1 && map != null; i++){
			if(create){
				map.putIfAbsent(keys[i], new LinkedHashMap<String, Object>());
			}
			// A non-map value on the path throws ClassCastException here, unlike Bukkit, which
			// gives the default.
			map = (Map<String, Object>) map.get(keys[i]);
		}
		return map;
	}

	private static String key(String path){
		return path.substring(path.lastIndexOf('.') + 1);
	}
}
