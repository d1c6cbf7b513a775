/*
 * Bootstraps the plugin. onEnable stores this instance in a static field, builds the data loader,
 * the two command handlers and the five listeners with it, and starts a repeating leaderboard
 * refresh. The static getters hand other classes the plugin and WorldEdit without passing
 * references around. onDisable makes every game player and every online player visible to each
 * other again, then saves the configuration files.
 */
package com.beldaro.oitc;

import com.beldaro.oitc.command.LeaveCommand;
import com.beldaro.oitc.command.MainCommand;
import com.beldaro.oitc.config.DataLoader;
import com.beldaro.oitc.event.BlockListener;
import com.beldaro.oitc.event.ChatListener;
import com.beldaro.oitc.event.GameListener;
import com.beldaro.oitc.event.PlayerListener;
import com.beldaro.oitc.event.SignListener;
import com.beldaro.oitc.game.GamePlayer;
import com.beldaro.oitc.stats.MainLeaderboard;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class OITC extends JavaPlugin {
	
	private static OITC plugin;
	
	public void onEnable() {
		// This must be set before anything else, because singletons such as SettingsManager read
		// OITC.getPlugin() in their field initializers.
		plugin = this;
		new DataLoader(this);
		new LeaveCommand(this);
		new MainCommand(this);
		new BlockListener(this);
		new ChatListener(this);
		new GameListener(this);
		new PlayerListener(this);
		new SignListener(this);
		
		// The task runs on the main thread right away and then every 6000 ticks, which is five
		// minutes at the standard 20 ticks per second.
		new BukkitRunnable() {
			@Override
			public void run() {
				MainLeaderboard.getInstance().update();
			}
			
		}.runTaskTimer(this, 0, 6000);
	}
	
	public void onDisable() {
		for (GamePlayer gp : GameManager.getInstance().getAllPlayers()) {
			for (Player player : getServer().getOnlinePlayers()) {
				player.showPlayer(gp.getPlayer());
				gp.getPlayer().showPlayer(player);
			}
		}
		getLogger().info("Saving configuration files");
		SettingsManager.getInstance().saveConfigs();
	}

	public static Plugin getPlugin() {
		return plugin;
	}
	
	public static WorldEditPlugin getWorldEditPlugin() {
		Plugin worldEdit = plugin.getServer().getPluginManager().getPlugin("WorldEdit");
		if(!(worldEdit instanceof WorldEditPlugin)) {
			return null;
		}
		return (WorldEditPlugin) worldEdit;
	}
}
