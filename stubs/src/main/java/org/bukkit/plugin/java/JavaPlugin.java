// Stand-in of the Bukkit 1.12 API.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private String base;
	private Logger logger;
	private boolean enabled;

	final void init(Server server, PluginDescriptionFile description, File dataFolder, String base, Logger logger) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.base = base;
		this.logger = logger;
	}

	public final Server getServer() { return server; }
	public final File getDataFolder() { return dataFolder; }
	public final PluginDescriptionFile getDescription() { return description; }
	public Logger getLogger() { return logger; }
	public final String getName() { return description.getName(); }
	public final boolean isEnabled() { return enabled; }

	protected final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	/**
	 * Unlike Bukkit, it neither lowercases the name nor retries with the plugin-name prefix.
	 */
	public PluginCommand getCommand(String name) {
		PluginCommand c = server.getPluginCommand(name);
		return c != null && c.getPlugin() == this ? c : null;
	}

	/**
	 * Appends the name to a base URL string instead of asking the plugin's class loader, as Bukkit
	 * does.
	 */
	public InputStream getResource(String filename) {
		if (base == null) return null;
		try {
			URLConnection c = new URL(base + filename).openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException e) {
			return null;
		}
	}

	public void saveResource(String resourcePath, boolean replace) {
		// A null path throws NullPointerException here; Bukkit rejects null or empty paths with
		// IllegalArgumentException.
		resourcePath = resourcePath.replace('\\', '/');
		InputStream in = getResource(resourcePath);
		if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
		File out = new File(dataFolder, resourcePath);
		try (InputStream i = in) {
			if (out.exists() && !replace) {
				logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(i, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}
}
