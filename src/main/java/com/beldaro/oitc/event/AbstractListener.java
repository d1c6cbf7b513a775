package com.beldaro.oitc.event;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * A listener that registers itself with the server when it is created.
 */
public abstract class AbstractListener implements Listener {
	
	protected Plugin plugin;
	
	public AbstractListener(Plugin plugin) {
		this.plugin = plugin;
		// Creating the subclass is all it takes to register it, and creating it twice registers it
		// twice.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
}
