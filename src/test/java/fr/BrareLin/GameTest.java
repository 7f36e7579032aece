/*
 * Drives the plug-in end to end with console scripts such as login, cmd, kill and wait, and
 * compares all printed output. play runs each script on a new ConsoleServer with a fresh config.
 * GAME is a shared opening of three players, a start, two joins and a 12-second wait, and STARTED
 * is its expected output.
 */
package fr.BrareLin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.ConsoleServer;
import org.junit.Test;

// Each test plays typed lines on a fresh stand-in server and reads what it prints.
public class GameTest {

	static final File CONFIG = new File("plugins/LMS/config.yml");
	static final String GAME = "login Op op\nlogin Bob\nlogin Cat\ncmd Op lms setSpawn\ncmd Op lms start\n"
			+ "cmd Bob join\ncmd Cat join\nwait 12\n";
	/**
	 * Op's join notice comes during the wait, after both joins, so it counts 3/30.
	 */
	static final String STARTED = "[Op] Spawn for LMS has been set successfully!\n[Op] LMS started successfully!\n"
			+ "[broadcast] Bob joined the LMS! (2/30)\n[broadcast] Cat joined the LMS! (3/30)\n"
			+ "[broadcast] Op joined the LMS! Do /Join  to join it. (3/30)\n";

	/**
	 * Resets the static flag, which outlives each ConsoleServer, and deletes the config file, then
	 * captures everything printed through System.out; finally restores the console even when play
	 * throws.
	 */
	static String play(String lines) throws Exception {
		CONFIG.delete();
		Main.isGameStarted = false;
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			new ConsoleServer().play(new BufferedReader(new StringReader(lines)));
		} finally {
			System.setOut(console);
		}
		return out.toString();
	}

	@Test
	public void enablesWithDefaultConfigAndSavesSpawn() throws Exception {
		assertEquals("[Bob] You don't have the permission to perform this command!\n"
				+ "[Op] Spawn for LMS has been set successfully!\n",
				play("login Op op\nlogin Bob\ncmd Bob lms setSpawn\ncmd Op lms setSpawn"));
		String config = new String(Files.readAllBytes(CONFIG.toPath()));
		assertTrue(config.contains("maximumPlayers: 30\n") && config.contains("X: 0.5\nY: 64.5\nZ: 0.5\n"));
	}

	@Test
	public void startNeedsSpawnAndRunsOnce() throws Exception {
		assertEquals("[Op] You must set a LMS spawn! Do /LMS setSpawn to set a spawn.\n[Op] /lms setSpawn|Start\n"
				+ "[Op] Spawn for LMS has been set successfully!\n[Op] LMS started successfully!\nOp at world 0.5 64.5 0.5\n"
				+ "no sidebar\n[broadcast] Op joined the LMS! Do /Join  to join it. (1/30)\n"
				+ "[Op] The current LMS must be finished!\n[Op] 1 remaining player.\n",
				play("login Op op\ncmd Op lms start\ncmd Op lms setSpawn\ncmd Op LMS Start\nlook Op\nwait 2\n"
						+ "cmd Op lms start"));
	}

	@Test
	public void joinRules() throws Exception {
		String lines = "login Bob\ncmd Bob join\nlogin Op op\ncmd Op lms setSpawn\ncmd Op lms start\ncmd Op join\n";
		for (int i = 2; i <= 31; i++) {
			lines += "login P" + i + "\ncmd P" + i + " join\n";
		}
		String out = play(lines);
		assertTrue(out.startsWith("[Bob] No LMS has started!\n[Bob] /join\n"));
		assertTrue(out.contains("[Op] You are already in the LMS!\n[broadcast] P2 joined the LMS! (2/30)\n"));
		assertTrue(out.endsWith("[broadcast] P30 joined the LMS! (30/30)\n[P31] The LMS is full!\n[P31] /join\n"));
	}

	@Test
	public void countdownThenFight() throws Exception {
		assertEquals(STARTED.replace("[broadcast] Cat", "Bob at world 0.0 64.0 0.0\nsidebar: Starting in 00:10\n"
				+ "  Contestants : 2\n[broadcast] Cat") + "Bob at world 0.5 64.5 0.5\nsidebar: Fighting\n  Contestants: 3\n",
				play(GAME.replace("cmd Cat", "look Bob\ncmd Cat") + "look Bob"));
	}

	@Test
	public void killsLeaveOneWinnerAndAllowNewStart() throws Exception {
		assertEquals(STARTED + "[Bob] LMS >> Cat killed you!\n[Cat] You killed Bob\ndamage cancelled: false\n[Op] 2 remaining players.\n"
				+ "[Cat] 2 remaining players.\n[Op] Bob left the game.\n[Cat] Bob left the game.\n"
				+ "[Op] LMS >> Cat killed you!\n[Cat] You killed Op\n[Cat] 1 remaining player.\n[Cat] Op left the game.\n"
				+ "[broadcast] LMS >> Cat won the LMS!\nCat at world 0.5 64.5 0.5\nno sidebar\n[Op] LMS started successfully!\n",
				play(GAME + "kill Bob Cat\ndamage Bob\nwait 1\nkill Op Cat\nwait 1\nlook Cat\ncmd Op lms start"));
	}

	@Test
	public void quitAndKickTakeContestantsOut() throws Exception {
		assertEquals(STARTED + "[Op] 2 remaining players.\n[Cat] 2 remaining players.\n[Op] Bob left the game.\n"
				+ "[Cat] Bob left the game.\n[Op] 1 remaining player.\n[Op] Cat left the game.\n[broadcast] LMS >> Op won the LMS!\n",
				play(GAME + "quit Bob\nwait 1\nkick Cat\nwait 1"));
	}

	@Test
	public void protectsContestantsOnly() throws Exception {
		assertEquals(STARTED + "damage cancelled: true\npickup cancelled: true\ndrop cancelled: true\n"
				+ "damage cancelled: false\npickup cancelled: false\ndrop cancelled: false\nexplode cancelled: true\n"
				+ "[Op] You can't perform a command while in fight!\n[Bob] 2 remaining players.\n"
				+ "[Cat] 2 remaining players.\n[Bob] Op left the game.\n[Cat] Op left the game.\nOp at world 0.5 64.5 0.5\nno sidebar\n",
				play(GAME + "damage Op\npickup Op\ndrop Op\nlogin Dan\ndamage Dan\npickup Dan\ndrop Dan\nexplode\n"
						+ "kill Dan\ncmd Op join\nkill Op\nwait 1\nlook Op"));
	}
}
