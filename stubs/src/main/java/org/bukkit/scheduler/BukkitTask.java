// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
	void cancel();
}
