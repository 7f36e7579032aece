/*
 * Runs a match that the last fighter left wins. Enabling reads the spawn from the config and hands
 * this plug-in to the lms and join executors and to a listener. timerStarting waits, then
 * teleports every name in list to the spawn as a fighter; Check ends the match when one fighter
 * remains, clearing list, onlist, currentlyDueling, countdown and isGameStarted so timerStarting
 * can run again.
 */
package fr.BrareLin;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import fr.BrareLin.Commandes.Join;
import fr.BrareLin.Commandes.Start;

public class Main extends JavaPlugin {

	public static boolean isGameStarted = false;
	public ArrayList<String> list = new ArrayList<String>();
	public ArrayList<UUID> onlist = new ArrayList<UUID>();
	public ArrayList<String> currentlyDueling = new ArrayList<String>();
	public ArrayList<String> spawnList = new ArrayList<String>();
	public double X, Y, Z;
	public float Yaw, Pitch;
	Sidebar countdown;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		updateConfig();
		getCommand("lms").setExecutor(new Start(this));
		getCommand("join").setExecutor(new Join(this));
		Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
	}

	/**
	 * Saves first so that edits to the config in memory reach disk; Yaw and Pitch are narrowed
	 * from double to float.
	 */
	public void updateConfig() {
		saveConfig();
		X = getConfig().getDouble("X");
		Y = getConfig().getDouble("Y");
		Z = getConfig().getDouble("Z");
		Yaw = (float) getConfig().getDouble("Yaw");
		Pitch = (float) getConfig().getDouble("Pitch");
	}

	// Runs once an LMS: the countdown, then the fight for everyone still in the list.
	public void timerStarting() {
		// countdown stays set until Check's reset, so calls during a match do nothing.
		if (countdown != null) {
			return;
		}
		countdown = new Sidebar(this);
		countdown.scoreboardOne();
		// 240 ticks is 12 seconds at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				currentlyDueling.addAll(list);
				for (String n : list) {
					Player p = Bukkit.getPlayer(n);
					p.teleport(new Location(p.getWorld(), X, Y, Z, Yaw, Pitch));
					new Sidebar(Main.this).scoreboardTwo(p);
				}
				// A lone entrant wins at once.
				Check();
			}
		}, 240L);
	}

	// The last fighter wins one second later, after the 5-tick announcements have reached him.
	public void Check() {
		if (currentlyDueling.size() != 1) {
			return;
		}
		final Player winner = Bukkit.getPlayer(currentlyDueling.get(0));
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				Bukkit.broadcastMessage("§6§lLMS >> §c" + winner.getName() + " §awon the LMS!");
				winner.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
				list.clear();
				onlist.clear();
				currentlyDueling.clear();
				countdown = null;
				isGameStarted = false;
			}
		}, 20L);
	}
}
