/*
 * Cancels block breaking and placing, block damage from explosions, and the removal of hanging
 * entities in and around games. It asks the GameManager singleton whether a player is in a game or
 * a location lies in an arena, and reads the arena protection flag from SettingsManager. A player
 * in a game is blocked anywhere, while anyone else is blocked only inside an arena and only while
 * protection is on. Explosions inside an arena still go off but break no blocks, whatever the
 * setting says.
 */
package com.beldaro.oitc.event;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingBreakEvent;
import org.bukkit.plugin.Plugin;

public class BlockListener extends AbstractListener {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public BlockListener(Plugin plugin) {
		super(plugin);
		this.gm = GameManager.getInstance();
		this.sm = SettingsManager.getInstance();
	}
	
	/**
	 * Being in a game is checked first, so a playing player is blocked even outside any arena,
	 * without reading the protection setting.
	 */
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		if (gm.isPlaying(player)) {
			event.setCancelled(true);
		} else if (gm.isInArena(event.getBlock().getLocation()) && sm.getConfig().arenaProtection()) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onBlockExplode(EntityExplodeEvent event) {
		if (!gm.isInArena(event.getLocation())) {
			return;
		}
		// Emptying the block list keeps the explosion and its entity damage but leaves every block
		// standing, and unlike the other handlers this ignores arena protection.
		event.blockList().clear();
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		if (gm.isPlaying(player)) {
			event.setCancelled(true);
		} else if (gm.isInArena(event.getBlock().getLocation()) && sm.getConfig().arenaProtection()) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onFrameBreak(HangingBreakEvent event) {
		if (!gm.isInArena(event.getEntity().getLocation())) {
			return;
		}
		if (sm.getConfig().arenaProtection()) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onFrameBreak(HangingBreakByEntityEvent event) {
		// Removals by anything that is not a player are left unchanged by this handler.
		if (!(event.getRemover() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getRemover();
		if (gm.isPlaying(player)) {
			event.setCancelled(true);
		} else if (gm.isInArena(event.getEntity().getLocation()) && sm.getConfig().arenaProtection()) {
			event.setCancelled(true);
		}
	}
}
