// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	final Map<Integer, Object[]> tasks = new TreeMap<>();
	long currentTick;
	int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Object[] { task, currentTick + Math.max(1, delay), period });
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/**
	 * Ticks pass only when this is called; Bukkit's scheduler advances with every server tick.
	 */
	public void runTicks(long ticks) {
		for (long end = currentTick + ticks; currentTick < end;) {
			currentTick++;
			for (Integer id : new ArrayList<>(tasks.keySet())) {
				Object[] task = tasks.get(id);
				if (task == null || (long) task[1] != currentTick) {
					continue;
				}
				if ((long) task[2] > 0) {
					task[1] = currentTick + (long) task[2];
				} else {
					tasks.remove(id);
				}
				try {
					((Runnable) task[0]).run();
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
		}
	}
}
