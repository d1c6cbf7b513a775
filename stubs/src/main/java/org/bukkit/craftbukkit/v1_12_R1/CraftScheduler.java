// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import java.util.logging.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

class CraftScheduler implements BukkitScheduler {
	private final CraftServer server;
	private final List<CraftTask> tasks = new ArrayList<>();
	private int ids;
	private long now;

	CraftScheduler(CraftServer server) {
		this.server = server;
	}

	private CraftTask add(Plugin plugin, Runnable task, long delay, long period) {
		CraftTask t = new CraftTask(++ids, plugin, task, now + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	void tick() {
		now++;
		for (CraftTask t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > now) continue;
			if (t.period > 0) t.next += t.period;
			else t.cancelled = true;
			try {
				t.task.run();
			} catch (Throwable e) {
				server.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.plugin.getDescription().getFullName() + " generated an exception", e);
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)).id; }
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, 0); }
	/**
	 * As in scheduleSyncRepeatingTask, a period below 1 becomes 1, so a negative period repeats
	 * every tick. Bukkit runs a task with a negative period only once.
	 */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }

	public void cancelTask(int taskId) {
		for (CraftTask t : tasks) if (t.id == taskId) t.cancelled = true;
	}

	public void cancelTasks(Plugin plugin) {
		for (CraftTask t : tasks) if (t.plugin == plugin) t.cancelled = true;
	}

	static class CraftTask implements BukkitTask {
		final int id;
		final Plugin plugin;
		final Runnable task;
		final long period;
		long next;
		boolean cancelled;

		CraftTask(int id, Plugin plugin, Runnable task, long next, long period) {
			this.id = id;
			this.plugin = plugin;
			this.task = task;
			this.next = next;
			this.period = period;
		}

		public int getTaskId() { return id; }
		public void cancel() { cancelled = true; }
	}
}
