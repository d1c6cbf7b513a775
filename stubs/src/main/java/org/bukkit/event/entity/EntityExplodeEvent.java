// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class EntityExplodeEvent extends EntityEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	/**
	 * Always false, as this stub has no setCancelled; in Bukkit listeners can cancel it.
	 */
	public boolean isCancelled() { return cancel; }

	private final Location location;
	private final List<Block> blocks;

	public EntityExplodeEvent(Entity what, Location location, List<Block> blocks, float yield) {
		super(what);
		this.location = location;
		this.blocks = blocks;
	}

	public List<Block> blockList() { return blocks; }
	public Location getLocation() { return location; }
}
