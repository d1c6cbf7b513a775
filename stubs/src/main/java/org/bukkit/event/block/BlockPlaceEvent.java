// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.block;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	protected Player player;

	/**
	 * Takes only block and player; Bukkit's constructor also needs the replaced state,
	 * placed-against block, item, build flag and hand.
	 */
	public BlockPlaceEvent(Block placedBlock, Player thePlayer) {
		super(placedBlock);
		player = thePlayer;
	}

	public Player getPlayer() { return player; }
}
