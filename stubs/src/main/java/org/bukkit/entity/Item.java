// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.inventory.*;

public interface Item extends Entity {
	ItemStack getItemStack();
}
