/*
 * Shows every game as a wool item in one shared chest inventory, titled with the game's state,
 * with its id, arena and player count as lore. A repeating task rebuilds the contents. A click on
 * a wool item reads the game id back out of the lore and fires a join event for that game, leaving
 * the join itself to the event's listeners. The single instance is created lazily through getView.
 */
package com.beldaro.oitc.gui;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.OITC;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.event.game.PlayerJoinGameEvent;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ListView implements View {

	/**
	 * Lazily created single instance; the constructor starts the refresh task, so each instance
	 * runs its own repaint timer.
	 */
	private static ListView view;
	
	private GameManager gm;
	private int maxPlayers;
	private Inventory inventory;
	private ItemStack joinable, starting, ingame, resetting;
	
	public ListView() {
		this.gm = GameManager.getInstance();
		this.maxPlayers = SettingsManager.getInstance().getConfig().maxPlayers();
		// The slot count is fixed here from the game count at this moment as (n / 9 + 1) * 9, so 8
		// games give 9 slots and 9 games give 18; games beyond that count later find no free slot.
		this.inventory = OITC.getPlugin().getServer().createInventory(this, (gm.getGameList().size() / 9 + 1) * 9, "Game Overview");
		this.joinable = new ItemStack(Material.WOOL, 1, (short) 13);
		this.starting = new ItemStack(Material.WOOL, 1, (short) 2);
		this.ingame = new ItemStack(Material.WOOL, 1, (short) 14);
		this.resetting = new ItemStack(Material.WOOL, 1, (short) 11);
		
		// Repaints at once, then every 100 ticks (about five seconds at the usual 20 ticks per
		// second); nothing in this class cancels it.
		new BukkitRunnable() {
			public void run() {
				update();
			}
		}.runTaskTimer(OITC.getPlugin(), 0L, 100L);
	}
	
	public static ListView getView() {
		if (view == null) {
			view = new ListView();
		}
		return view;
	}
	
	public boolean autoClose() {
		return true;
	}
	
	public void onClick(Player player, ItemStack item) {
		if (item.getType() != Material.WOOL) {
			player.closeInventory();
			return;
		}
		ItemMeta itemMeta = item.getItemMeta();
		// The first lore line is "§fGame <id>", so splitting on the space puts the id at index 1;
		// for example "§fGame 7" yields 7. Changing that lore format in update breaks this parse.
		Game game = gm.getGame(Integer.parseInt(itemMeta.getLore().get(0).split(" ")[1]));
		OITC.getPlugin().getServer().getPluginManager().callEvent(new PlayerJoinGameEvent(player, game));
	}
	
	public Inventory getInventory() {
		return inventory;
	}
	
	private void update() {
		// Clearing first keeps the slots in game-list order. Each state's template item is cloned
		// before building, so the stored templates stay unchanged.
		inventory.clear();
		for (Game game : gm.getGameList()) {
			String arena = "-";
			if (game.getActiveArena() != null) {
				arena = game.getActiveArena().getName();
			}
			switch (game.getState()) {
			case JOINABLE:
				inventory.addItem(new ItemStackBuilder(joinable.clone())
						.setDisplayName("§2§lJOINABLE")
						.setLore("§fGame " + game.getId(), "§7Arena: " + arena, "§7Players: " + game.getPlayers().size() + "/" + maxPlayers)
						.build());
				break;
			case STARTING:
				inventory.addItem(new ItemStackBuilder(starting.clone())
						.setDisplayName("§6§lSTARTING")
						.setLore("§fGame " + game.getId(), "§7Arena: " + arena, "§7Players: " + game.getPlayers().size() + "/" + maxPlayers)
						.build());
				break;
			case INGAME:
				inventory.addItem(new ItemStackBuilder(ingame.clone())
						.setDisplayName("§4§lINGAME")
						.setLore("§fGame " + game.getId(), "§7Arena: " + arena, "§7Players: " + game.getPlayers().size() + "/" + maxPlayers)
						.build());
				break;
			case RESETTING:
				inventory.addItem(new ItemStackBuilder(resetting.clone())
						.setDisplayName("§9§lRESETTING")
						.setLore("§fGame " + game.getId(), "§7Arena: " + arena, "§7Players: " + game.getPlayers().size() + "/" + maxPlayers)
						.build());
				break;
			// States other than these four get no item.
			default:
				break;
			}
		}
	}
}
