// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	static ConsoleServer server;

	public static void broadcastMessage(String message) {
		ConsoleServer.print("[broadcast] " + message);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	/**
	 * Exact-name lookup here; Bukkit also matches a case-insensitive name prefix.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return () -> name;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
