// Stand-in of the Bukkit 1.12 API.
package org.bukkit.block;

import org.bukkit.*;

public interface BlockState {
	Block getBlock();
	Material getType();
	Location getLocation();
	boolean update();
	boolean update(boolean force);
}
