/*
 * Keeps four integer counters per player UUID in the Stats table: WINS, SWIN, TWIN and LOOSE.
 * Every getter, setter and adder first checks that the row exists with playerExistts. If it
 * doesn't, created inserts the row, reconnecting if needed, and the method calls itself again only
 * when created allows a retry. Adders read the current value with the matching getter and write
 * back the sum. All methods are static and use MAPI.mysql, so MAPI must have connected first.
 */
package API;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class SQLMoney {
	
	/**
	 * Set by the constructor and used only to schedule the retry in createPlayer, so an instance
	 * must exist before createPlayer needs to reconnect.
	 */
	private static MAPI plugin;

	public SQLMoney(MAPI plugin){
		SQLMoney.plugin = plugin;
	}
	
	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escape(String value){
		if(value == null){
			return null;
		}
		// Doubles backslashes and single quotes, so a\b'c becomes a\\b''c.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
		
	public static boolean playerExistts(final String uuid){
		ResultSet rs;
		try {
			rs = MAPI.mysql.query("SELECT * FROM Stats WHERE UUID= '"+escape(uuid)+"'");
			// True only when a row is found with a non-null UUID. No row, or an SQLException,
			// gives false.
			if(rs.next()){
				if(rs.getString("UUID") != null){
					return true;
				}
				return false;
			}
		} catch(SQLException e){
			e.printStackTrace();
		}
		return false;
	}	
	public static void createPlayer(final String uuid){
		// When disconnected, it reconnects and reschedules itself on an async task, so the insert
		// happens later on another thread, not before this call returns.
		if (MAPI.mysql.isConnected() == false){
			MAPI.mysql.connect();
			Bukkit.getScheduler().runTaskAsynchronously(plugin, new BukkitRunnable(){
				@Override
				public void run() {
					createPlayer(uuid);
				}
			});
		} else {
			// Checking first keeps a second row from being inserted for the same UUID.
			if (playerExistts(uuid) == false){
				MAPI.mysql.update("INSERT INTO Stats(UUID, SWIN, WINS, TWIN, LOOSE) VALUES ('"+escape(uuid)+"', '0', '0', '0', '0');");
			}
		}
	}
	
	
	
	// Makes the row and tells whether the call may try again: the row is there, or the connection
	// has just come back and the insert went to the scheduler.
	private static boolean created(String uuid){
		boolean connected = MAPI.mysql.isConnected();
		createPlayer(uuid);
		// && binds tighter than ||. If it was connected before and the row still isn't there, this
		// is false and the caller stops instead of recursing.
		return playerExistts(uuid) || !connected && MAPI.mysql.isConnected();
	}
	
	public static Integer getWins(String uuid){
		ResultSet rs;
		Integer i = 0;
		if(playerExistts(uuid) == true){
			try {
				rs = MAPI.mysql.query("SELECT * FROM Stats WHERE UUID= '"+escape(uuid)+"'");
				// Only rs.next() has an effect here: it moves the cursor onto the row that the
				// next line reads.
				if(rs.next() && Integer.valueOf(rs.getInt("WINS")) == null){}
				i = rs.getInt("WINS");
			} catch(SQLException e){
				e.printStackTrace();
			}
		}else{
			// If created gives false, i stays 0 and that is returned.
			if(created(uuid)){
				i = getWins(uuid);
			}
		}
		
		return i;
	}
	public static void setWin(String uuid, Integer win){
		if(playerExistts(uuid) == true){
			MAPI.mysql.update("UPDATE Stats SET WINS= '"+win+"' WHERE UUID= '"+escape(uuid)+"';");
		}else{
			if(created(uuid)){
				setWin(uuid, win);
			}
		}	
	}
	public static void addWin(String uuid, Integer win){
		if(playerExistts(uuid) == true){
			// Example: with WINS at 3 and win 2, this stores 5.
			setWin(uuid, (getWins(uuid)+win));
		}else{
			if(created(uuid)){
				addWin(uuid, win);
			}
		}		
	}
	
	//Second Wins
	public static Integer getSWins(String uuid){
		ResultSet rs;
		Integer i = 0;
		if(playerExistts(uuid) == true){
			try {
				rs = MAPI.mysql.query("SELECT * FROM Stats WHERE UUID= '"+escape(uuid)+"'");
				// Only rs.next() has an effect here: it moves the cursor onto the SWIN row that
				// the next line reads.
				if(rs.next() && Integer.valueOf(rs.getInt("SWIN")) == null){}
				i = rs.getInt("SWIN");
			} catch(SQLException e){
				e.printStackTrace();
			}
		}else{
			if(created(uuid)){
				i = getSWins(uuid);
			}
		}
		
		return i;
	}
	public static void setSWins(String uuid, Integer win){
		if(playerExistts(uuid) == true){
			MAPI.mysql.update("UPDATE Stats SET SWIN= '"+win+"' WHERE UUID= '"+escape(uuid)+"';");
		}else{
			if(created(uuid)){
				setSWins(uuid, win);
			}
		}	
	}
	public static void addSWin(String uuid, Integer win){
		if(playerExistts(uuid) == true){
			// Example: with SWIN at 1 and win 1, this stores 2.
			setSWins(uuid, (getSWins(uuid)+win));
		}else{
			if(created(uuid)){
				addSWin(uuid, win);
			}
		}		
	}
	
	//Third Wins
	public static Integer getTWins(String uuid){
		ResultSet rs;
		Integer i = 0;
		if(playerExistts(uuid) == true){
			try {
				rs = MAPI.mysql.query("SELECT * FROM Stats WHERE UUID= '"+escape(uuid)+"'");
				// Only rs.next() has an effect here: it moves the cursor onto the row that the
				// next line reads.
				if(rs.next() && Integer.valueOf(rs.getInt("TWIN")) == null){}
				i = rs.getInt("TWIN");
			} catch(SQLException e){
				e.printStackTrace();
			}
		}else{
			if(created(uuid)){
				i = getTWins(uuid);
			}
		}
		
		return i;
	}
	public static void setTWins(String uuid, Integer win){
		if(playerExistts(uuid) == true){
			MAPI.mysql.update("UPDATE Stats SET TWIN= '"+win+"' WHERE UUID= '"+escape(uuid)+"';");
		}else{
			if(created(uuid)){
				setTWins(uuid, win);
			}
		}	
	}
	public static void addTWins(String uuid, Integer win){
		if(playerExistts(uuid) == true){
			// Adds to the stored TWIN value by reading it with getTWins and then writing the sum.
			setTWins(uuid, (getTWins(uuid)+win));
		}else{
			if(created(uuid)){
				addTWins(uuid, win);
			}
		}		
	}
	
	public static Integer getLoose(String uuid){
		ResultSet rs;
		Integer i = 0;
		if(playerExistts(uuid) == true){
			try {
				rs = MAPI.mysql.query("SELECT * FROM Stats WHERE UUID= '"+escape(uuid)+"'");
				// Only rs.next() has an effect here: it moves the cursor onto the row that the
				// next line reads.
				if(rs.next() && Integer.valueOf(rs.getInt("LOOSE")) == null){}
				i = rs.getInt("LOOSE");
			} catch(SQLException e){
				e.printStackTrace();
			}
		}else{
			if(created(uuid)){
				i = getLoose(uuid);
			}
		}
		
		return i;
	}
	public static void setLoose(String uuid, Integer loose){
		if(playerExistts(uuid) == true){
			MAPI.mysql.update("UPDATE Stats SET LOOSE= '"+loose+"' WHERE UUID= '"+escape(uuid)+"';");
		}else{
			if(created(uuid)){
				setLoose(uuid, loose);
			}
		}	
	}
	public static void addLoose(String uuid, Integer loose){
		if(playerExistts(uuid) == true){
			// Example: with LOOSE at 4 and loose 1, this stores 5.
			setLoose(uuid, (getLoose(uuid)+loose));
		}else{
			if(created(uuid)){
				addLoose(uuid, loose);
			}
		}		
	}
	
}
