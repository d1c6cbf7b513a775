// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory;

import org.bukkit.entity.*;

public interface PlayerInventory extends Inventory {
	void setArmorContents(ItemStack[] items);
	HumanEntity getHolder();
}
