// Stand-in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {

	final Scoreboard scoreboard;
	final Map<String, Score> scores = new LinkedHashMap<>();
	String displayName;

	Objective(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Score getScore(OfflinePlayer player) {
		return scores.computeIfAbsent(player.getName(), name -> new Score());
	}

	public void setDisplaySlot(DisplaySlot slot) {
		scoreboard.slots.put(slot, this);
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Prints name and scores, a format Bukkit's Objective lacks.
	 */
	@Override
	public String toString() {
		String text = displayName;
		for (Map.Entry<String, Score> entry : scores.entrySet()) {
			text += "\n  " + entry.getKey() + ": " + entry.getValue().score;
		}
		return text;
	}
}
