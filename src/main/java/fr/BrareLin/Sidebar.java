/*
 * Shows game status in the sidebar through repeating one-second tasks. scoreboardOne shows a start
 * countdown to every name in the plugin's list and gives them blank boards when it ends.
 * scoreboardTwo shows one fighter the size of currentlyDueling, refreshed each second. Each
 * instance owns one Scoreboard, and objectives from both methods are registered on it. cancel()
 * sets a flag that the tasks check on their next run. PlayerListener reads the sm field to hand
 * out blank boards.
 */
package fr.BrareLin;

import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Sidebar {

	public Main plugin;

	public Sidebar(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * The first run, one second after scheduling, lowers this to 11 and shows 00:11; the run that
	 * reaches 0 clears the boards about 12 seconds after scheduling.
	 */
	int timeOne = 12;
	/**
	 * 3 * 40 = 120 runs of the one-second repeating task, so the fight sidebar lasts about two
	 * minutes.
	 */
	int timeTwo = (3 * 40);
	int timeThree = (3 * 40);
	int timeFour = (3 * 40);
	int taskOne;
	@SuppressWarnings("unused")
	int taskTwo;
	@SuppressWarnings("unused")
	int taskThree;
	@SuppressWarnings("unused")
	int taskFour;
	/**
	 * Nothing in the shown code sets this back to false, so once cancelled, an instance's running
	 * tasks all stop on their next tick.
	 */
	boolean cancelled = false;
	ScoreboardManager sm = Bukkit.getScoreboardManager();
	/**
	 * Each instance builds its own board, and PlayerListener creates a new instance per event just
	 * to reach sm.
	 */
	Scoreboard s = sm.getNewScoreboard();

	// SCOREBOARDS!
	// ------------------------------------------------------------------------------------------//
	public void cancel() {
		cancelled = true;
	}

	// Starting section!
	public void scoreboardOne() {

		// Registering an objective name that already exists on the board throws, so scoreboardOne
		// can run only once per instance.
		final Objective title = s.registerNewObjective("scoreOne", "dummy");
		final Score online = title.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE + "Contestants §c"));
		title.setDisplaySlot(DisplaySlot.SIDEBAR);
		title.setDisplayName("§cStarting in §700:10");
		online.setScore(plugin.list.size());

		for (String n : plugin.list) {
			Player p = Bukkit.getPlayer(n);
			p.setScoreboard(s);
		}

		taskOne = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				timeOne--;
				if (cancelled || timeOne <= 0) {
					for (String n : plugin.list) {
						Player p = Bukkit.getPlayer(n);
						p.setScoreboard(sm.getNewScoreboard());
					}
					// cancelTask does not abort the current run, so the lines below still execute
					// once and the title ends at 00:00.
					Bukkit.getScheduler().cancelTask(taskOne);
				}
				// For example, a timeOne of 75 gives minute 1 and second 15, shown as 01:15.
				long minute = TimeUnit.SECONDS.toMinutes(timeOne);
				long second = TimeUnit.SECONDS.toSeconds(timeOne) - (60 * minute);
				title.setDisplayName(String.format("§cStarting in §7%02d:%02d", minute, second));
			}
		}, 20L, 20L);

	}

	public void scoreboardTwo(final Player p2) {

		// Naming the objective after the fighter gives each fighter a distinct objective on the
		// shared board; a second call for the same name throws.
		final Objective title = s.registerNewObjective(p2.getName(), "dummy");
		final Score online = title.getScore(Bukkit.getOfflinePlayer(ChatColor.WHITE + "Contestants"));
		title.setDisplaySlot(DisplaySlot.SIDEBAR);
		title.setDisplayName("§cFighting");
		online.setScore(plugin.currentlyDueling.size());
		p2.setScoreboard(s);

		// Each call keeps its own task id and time, so fighters can share one Sidebar.
		final int[] task = new int[1];
		task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			// Each task copies timeThree, 120, so the fighter's board is cleared on the 120th run,
			// about two minutes in.
			int time = timeThree;

			public void run() {
				time--;
				if (cancelled || time <= 0) {
					p2.setScoreboard(sm.getNewScoreboard());
					Bukkit.getScheduler().cancelTask(task[0]);
				}
				// The count is refreshed every second, so it drops as fighters are removed from
				// currentlyDueling.
				online.setScore(plugin.currentlyDueling.size());
			}
		}, 20L, 20L);

	}

}
