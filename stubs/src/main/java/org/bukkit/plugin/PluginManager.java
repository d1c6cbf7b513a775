// Stand-in of the Bukkit 1.12 API.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
	Plugin getPlugin(String name);
	void callEvent(Event event);
	void registerEvents(Listener listener, Plugin plugin);
}
