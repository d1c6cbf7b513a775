// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }
	public static HandlerList getHandlerList() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	protected ItemStack item;
	protected Action action;
	protected Block blockClicked;

	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) {
		super(who);
		this.action = action;
		this.item = item;
		blockClicked = clickedBlock;
	}

	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return blockClicked; }
}
