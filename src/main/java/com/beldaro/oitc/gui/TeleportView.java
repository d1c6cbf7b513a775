/*
 * Lists the living players of one game as player heads, with kills and remaining lives as lore,
 * built once when the view is made. Clicking a head teleports the clicker to that player, found by
 * the head's owner name.
 */
package com.beldaro.oitc.gui;

import com.beldaro.oitc.OITC;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class TeleportView implements View {

	private Game game;
	private Inventory inventory;
	
	public TeleportView(Game game) {
		this.game = game;
		// Sized from the configured player cap rather than the current count; for example a cap of
		// 12 gives (12 / 9 + 1) * 9 = 18 slots.
		this.inventory = OITC.getPlugin().getServer().createInventory(this, (SettingsManager.getInstance().getConfig().maxPlayers() / 9 + 1) * 9, "Players");
		int lives = SettingsManager.getInstance().getConfig().lives();
		for (GamePlayer gp : game.getAlivePlayers()) {
			// Data value 3 is the player head
			ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
			skullMeta.setDisplayName("§f" + gp.getName());
			// Remaining lives are the configured total minus deaths; for example 5 lives and 2
			// deaths show 3.
			skullMeta.setLore(Arrays.asList("§7" + gp.getKills() + " Kills", "§7" + (lives - gp.getDeaths()) + " Lives"));
			skullMeta.setOwner(gp.getName());
			skull.setItemMeta(skullMeta);
			inventory.addItem(skull);
		}
	}
	
	public boolean autoClose() {
		return true;
	}
	
	public void onClick(Player player, ItemStack item) {
		if (item.getType() != Material.SKULL_ITEM) return;
		SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
		// The owner name is the lookup key. A player who is no longer in the game gives null, and
		// the click does nothing.
		GamePlayer gp = game.getGamePlayer(skullMeta.getOwner());
		if (gp != null) {
			player.teleport(gp.getPlayer());
		}
	}
	
	public Inventory getInventory() {
		return inventory;
	}
}
