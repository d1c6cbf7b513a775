// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }

	private String leaveMessage;

	/**
	 * Drops kickReason, which Bukkit keeps for getReason.
	 */
	public PlayerKickEvent(Player playerKicked, String kickReason, String leaveMessage) {
		super(playerKicked);
		this.leaveMessage = leaveMessage;
	}

	public String getLeaveMessage() { return leaveMessage; }
}
