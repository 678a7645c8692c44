// Stand-in for the Spigot server: runs tasks as the server's clock moves on, 20 ticks a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int lastId;
	private long currentTick;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(++lastId, new Task(runnable, currentTick + delay, period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Moves the clock on by one tick and runs the tasks that are due. */
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (task.next > currentTick || tasks.get(entry.getKey()) != task)
				continue;
			// Period 0 runs once here; Spigot's repeating tasks treat 0 as every tick.
			if (task.period > 0)
				task.next = currentTick + task.period;
			else
				tasks.remove(entry.getKey());
			task.runnable.run();
		}
	}

	private static class Task {

		private final Runnable runnable;
		private final long period;
		private long next;

		private Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
