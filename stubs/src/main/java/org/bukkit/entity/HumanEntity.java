// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.permissions.*;

public interface HumanEntity extends LivingEntity, Permissible, InventoryHolder {
	String getName();
	PlayerInventory getInventory();
	InventoryView getOpenInventory();
	InventoryView openInventory(Inventory inventory);
	void closeInventory();
	ItemStack getItemInHand();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
}
