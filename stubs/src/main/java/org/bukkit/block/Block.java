// Stand-in of the Bukkit 1.12 API.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
	Material getType();
	void setType(Material type);
	BlockState getState();
	Location getLocation();
}
