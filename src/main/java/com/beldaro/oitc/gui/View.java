/*
 * Inventory holder whose clicks are routed to onClick with the clicked item, plus a per-view
 * autoClose flag.
 */
package com.beldaro.oitc.gui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface View extends InventoryHolder {

	public boolean autoClose();
	
	public void onClick(Player player, ItemStack item);
}
