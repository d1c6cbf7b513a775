// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.inventory.meta.*;

public interface Firework extends Entity {
	FireworkMeta getFireworkMeta();
	void setFireworkMeta(FireworkMeta meta);
}
