/*
 * Integration tests that write plugins/MAPI/config.yml, clear MAPI.mysql and enable the plugin
 * through ServerStart, then check SQLMoney's results against a live database. Each test enables
 * afresh, and random UUIDs keep one test's rows apart from another's.
 */
package API;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import org.bukkit.plugin.java.ServerStart;
import org.junit.jupiter.api.Test;

/**
 * Needs MariaDB on localhost:3306 with database default, user default, password password.
 */
class MAPITest {

	static final File CONFIG = new File("plugins/MAPI/config.yml");
	static final String SET = "MySQL:\n  Gesetzt: true\n";

	static void enable(String config) throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.writeString(CONFIG.toPath(), config);
		// Cleared before each enable, so a null afterwards shows that this enable opened no
		// connection.
		MAPI.mysql = null;
		ServerStart.enable();
	}

	@Test
	void enablingSeedsConfigAndConnectsOnlyOnceSet() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		// The finally restores System.out even if enable throws, so later output is not swallowed.
		try {
			enable("MySQL:\n  Gesetzt: false\n");
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("Du musst die MySQL Sachen noch einrichten."));
		assertNull(MAPI.mysql);

		enable(SET);
		String config = Files.readString(CONFIG.toPath());
		// Enabling with only Gesetzt in the file must still leave the seeded Host, DB, User and PW
		// keys in it.
		for(String line : List.of("Host: localhost", "DB: default", "User: default", "PW: password", "Gesetzt: true")){
			assertTrue(config.contains(line), config);
		}
		assertTrue(MAPI.mysql.isConnected());
		assertTrue(MAPI.mysql.query("SHOW TABLES LIKE 'Stats'").next());
	}

	@Test
	void createPlayerMakesTheRow() throws Exception {
		enable(SET);
		String uuid = UUID.randomUUID().toString();
		assertFalse(SQLMoney.playerExistts(uuid));
		SQLMoney.createPlayer(uuid);
		assertTrue(SQLMoney.playerExistts(uuid));
	}

	@Test
	void eachCounterKeepsToItsColumnAndPlayer() throws Exception {
		enable(SET);
		// a ends in a quote and a backslash, so the counters must work for a key that would break
		// a SQL string literal.
		String a = UUID.randomUUID() + "'\\", b = UUID.randomUUID().toString();
		SQLMoney.setWin(a, 5);
		SQLMoney.addWin(a, 2);
		SQLMoney.setSWins(a, 3);
		SQLMoney.addSWin(a, 1);
		SQLMoney.setTWins(a, 2);
		SQLMoney.addTWins(a, 4);
		SQLMoney.setLoose(a, 1);
		SQLMoney.addLoose(a, 8);
		SQLMoney.addWin(b, 1);
		// Worked numbers: wins 5+2=7, SWins 3+1=4, TWins 2+4=6, Loose 1+8=9, while b only got one
		// win.
		assertEquals(List.of(7, 4, 6, 9), List.of(SQLMoney.getWins(a), SQLMoney.getSWins(a), SQLMoney.getTWins(a), SQLMoney.getLoose(a)));
		assertEquals(List.of(1, 0, 0, 0), List.of(SQLMoney.getWins(b), SQLMoney.getSWins(b), SQLMoney.getTWins(b), SQLMoney.getLoose(b)));
		// Ends the server session under the plugin's connection, so the next read must get past a
		// dropped link and still give 7.
		MAPI.mysql.update("KILL CONNECTION_ID()");
		assertEquals(7, SQLMoney.getWins(a));
		// A 65-character key is expected to store nothing, so reading it back gives 0.
		String tooLong = "x".repeat(65);
		SQLMoney.addWin(tooLong, 1);
		assertEquals(0, SQLMoney.getWins(tooLong));
	}

	@Test
	void createPlayerAfterLostConnectionIsRetriedOnTheScheduler() throws Exception {
		enable(SET);
		MAPI.mysql.update("KILL CONNECTION_ID()");
		assertFalse(MAPI.mysql.isConnected());
		String uuid = UUID.randomUUID().toString();
		SQLMoney.createPlayer(uuid);
		// Polls up to 50 times at 100 ms, giving the scheduled retry about five seconds.
		for(int i = 0; i < 50 && !SQLMoney.playerExistts(uuid); i++){
			Thread.sleep(100);
		}
		assertTrue(SQLMoney.playerExistts(uuid));
	}
}
