// Stand-in of the Bukkit 1.12 API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
	private final Server server;

	public JavaPluginLoader(Server server) {
		this.server = server;
	}

	public Plugin loadPlugin(PluginDescriptionFile description, ClassLoader loader, String base, File dataFolder, Logger logger) throws ReflectiveOperationException {
		JavaPlugin p = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		p.init(server, description, dataFolder, base, logger);
		p.onLoad();
		return p;
	}

	public void enablePlugin(Plugin plugin) { set(plugin, true); }
	public void disablePlugin(Plugin plugin) { set(plugin, false); }

	/**
	 * Unlike Bukkit, this fires no enable or disable event, and a plugin that is not a JavaPlugin
	 * is only logged here rather than rejected with IllegalArgumentException.
	 */
	private void set(Plugin plugin, boolean enabled) {
		if (plugin.isEnabled() == enabled) return;
		plugin.getLogger().info((enabled ? "Enabling " : "Disabling ") + plugin.getDescription().getFullName());
		try {
			((JavaPlugin) plugin).setEnabled(enabled);
		} catch (Throwable t) {
			server.getLogger().log(Level.SEVERE, "Error occurred while " + (enabled ? "enabling " : "disabling ") + plugin.getDescription().getFullName(), t);
		}
	}
}
