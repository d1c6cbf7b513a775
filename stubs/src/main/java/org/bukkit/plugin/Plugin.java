// Stand-in of the Bukkit 1.12 API.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;

public interface Plugin extends CommandExecutor {
	File getDataFolder();
	PluginDescriptionFile getDescription();
	InputStream getResource(String filename);
	void saveResource(String resourcePath, boolean replace);
	Server getServer();
	boolean isEnabled();
	Logger getLogger();
	String getName();
}
