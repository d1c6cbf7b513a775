// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scheduler;

import org.bukkit.plugin.*;

public interface BukkitScheduler {
	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
	void cancelTask(int taskId);
	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
