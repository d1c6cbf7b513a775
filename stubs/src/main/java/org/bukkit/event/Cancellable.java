// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
}
