/*
 * Holds one JDBC connection to a MySQL database on port 3306 of the given host, opened by the
 * constructor and replaced by each later connect call. Failures in connect and update are printed,
 * not thrown, so after a failed first connect con stays null.
 */
package API;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The shared MySQL handle: one connection to jdbc:mysql://host:3306/database.
 */
public class MySQL {

	private String host, database, user, password;
	private Connection con;

	public MySQL(String host, String database, String user, String password){
		this.host = host;
		this.database = database;
		this.user = user;
		this.password = password;
		connect();
	}
	public void connect(){
		try {
			con = DriverManager.getConnection("jdbc:mysql://"+host+":3306/"+database, user, password);
		} catch(SQLException e){
			e.printStackTrace();
		}
	}
	public boolean isConnected(){
		try {
			// The 2 is a timeout in seconds, and a dead link gives false.
			return con != null && con.isValid(2);
		} catch(SQLException e){
			return false;
		}
	}
	public void update(String qry){
		try(Statement st = con.createStatement()){
			st.executeUpdate(qry);
		} catch(SQLException e){
			e.printStackTrace();
		}
	}
	// The statement stays open with its ResultSet, which the caller reads.
	public ResultSet query(String qry) throws SQLException {
		return con.createStatement().executeQuery(qry);
	}
}
