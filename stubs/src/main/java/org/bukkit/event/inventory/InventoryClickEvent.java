// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final InventoryView view;
	private final int slot;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public Inventory getInventory() { return view.getTopInventory(); }
	public HumanEntity getWhoClicked() { return view.getPlayer(); }

	/**
	 * Looks only in the top inventory, so any other slot gives null; Bukkit reads from the whole
	 * view.
	 */
	public ItemStack getCurrentItem() {
		Inventory i = getInventory();
		return slot >= 0 && slot < i.getSize() ? i.getItem(slot) : null;
	}
}
