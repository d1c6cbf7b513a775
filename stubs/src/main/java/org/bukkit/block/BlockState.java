// Stand-in of the Bukkit 1.12 API.
package org.bukkit.block;

import org.bukkit.*;

public interface BlockState {
	Location getLocation();
	boolean update();
}
