// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory;

import org.bukkit.entity.*;

public interface PlayerInventory extends Inventory {
	ItemStack[] getArmorContents();
	void setArmorContents(ItemStack[] items);
	ItemStack getItemInHand();
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
	HumanEntity getHolder();
}
