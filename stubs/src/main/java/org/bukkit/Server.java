// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();
	List<World> getWorlds();
	World getWorld(String name);
	PluginManager getPluginManager();
	BukkitScheduler getScheduler();
	ScoreboardManager getScoreboardManager();
	Inventory createInventory(InventoryHolder owner, int size, String title);
	int broadcastMessage(String message);
	Logger getLogger();
	PluginCommand getPluginCommand(String name);
}
