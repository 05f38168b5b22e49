/*
 * Stand-in for the Bukkit server's start, not the server: it loads and enables the plugin that
 * plugin.yml names, then makes one SQLMoney call as another plugin would and prints its answer.
 * Usage: ServerStart <method> <uuid> [number], e.g. addWin <uuid> 3, then getWins <uuid>
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

import API.SQLMoney;

public class ServerStart {

	public static void enable() throws Exception {
		Map<String, Object> description = new Yaml().load(ServerStart.class.getResourceAsStream("/plugin.yml"));
		// A new plugin instance per call; a server enables each plugin once.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File("plugins", (String) description.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		enable();
		Object[] values = {args[1], args.length > 2 ? Integer.valueOf(args[2]) : null};
		for(Method method : SQLMoney.class.getMethods()){
			if(method.getName().equals(args[0]) && method.getParameterCount() == args.length - 1){
				Object answer = method.invoke(null, Arrays.copyOf(values, args.length - 1));
				System.out.println(method.getReturnType() == void.class ? "ok" : answer);
			}
		}
	}
}
