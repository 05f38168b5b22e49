/*
 * Bukkit plugin entry point that sets up the MySQL connection for the stats code. On enable it
 * creates the SQLMoney helper, writes default MySQL keys to the config, then reads them back. If
 * the MySQL.Gesetzt flag is true, it builds a MySQL object from those values and makes sure the
 * Stats table exists.
 */
package API;

import java.sql.Connection;

import org.bukkit.plugin.java.JavaPlugin;

public class MAPI extends JavaPlugin{

	private static Connection con;
	/**
	 * Shared with SQLMoney. It stays null until conect runs with MySQL.Gesetzt set to true.
	 */
	public static MySQL mysql;
	static int i1 = 0;
	public static SQLMoney sqlmoney;
	public MAPI plugin;
	
	public static String HOST = "";
	public static String DATABASE = "";
	public static String USER = "";
	public static String PASSWORD = "";
	
	static int Task, Task2, Task3, Task4, Task5, Task6;
	
	public void onEnable(){
		sqlmoney = new SQLMoney(this);
		// onConfig runs before conect so the saved config file holds every key that conect reads.
		onConfig();
		conect();
	}
	public void conect(){
		if(getConfig().getBoolean("MySQL.Gesetzt")==true){
		String h = getConfig().getString("MySQL.Host");
		String d = getConfig().getString("MySQL.DB");
		String u = getConfig().getString("MySQL.User");
		String p = getConfig().getString("MySQL.PW");
		
		mysql = new MySQL(h, d, u, p);
		
		// These columns are the ones SQLMoney reads and writes, one row per UUID.
		mysql.update("CREATE TABLE IF NOT EXISTS Stats(UUID varchar(64), WINS int, SWIN int, TWIN int, LOOSE int);");	
		}else{
			System.out.println("Du musst die MySQL Sachen noch einrichten.");
		}
		
		
	}
	public void onConfig(){
		 getConfig().addDefault("MySQL.Host", "localhost");
		 getConfig().addDefault("MySQL.DB", "default");
		 getConfig().addDefault("MySQL.User", "default");
		 getConfig().addDefault("MySQL.PW", "password");
		 getConfig().addDefault("MySQL.Gesetzt", false);
		 
		 getConfig().options().copyDefaults(true);
		 saveConfig();
	}
	
}
