// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory;

import org.bukkit.entity.*;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();
	public abstract HumanEntity getPlayer();
}
