// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

public class PlayerDeathEvent extends EntityDeathEvent {
	private String deathMessage;
	private boolean keepInventory;

	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(player, drops, droppedExp);
		this.deathMessage = deathMessage;
	}

	public Player getEntity() { return (Player) entity; }
	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
	/**
	 * Always false, as nothing here sets it; Bukkit offers setKeepInventory.
	 */
	public boolean getKeepInventory() { return keepInventory; }
}
