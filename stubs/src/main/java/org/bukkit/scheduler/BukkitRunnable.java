// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scheduler;

import org.bukkit.plugin.*;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized void cancel() throws IllegalStateException { scheduled().cancel(); }
	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return task = unscheduled(plugin).runTaskLater(plugin, this, delay); }
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = unscheduled(plugin).runTaskTimer(plugin, this, delay, period); }

	private BukkitTask scheduled() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		return task;
	}

	private BukkitScheduler unscheduled(Plugin plugin) {
		if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		// A null plugin throws NullPointerException here, whereas Bukkit's scheduler throws
		// IllegalArgumentException.
		return plugin.getServer().getScheduler();
	}
}
