package com.beldaro.oitc.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file in the plugin's data folder, found by its resource name; a default of that name in
 * the jar is written out when the file is missing.
 */
public abstract class Yaml extends YamlConfiguration {
	
	protected final Plugin plugin;
	private final String resourceName;
	private final boolean canSave;
	private final File file;
	
	public Yaml(Plugin plugin, String resourceName, boolean canSave) {
		this.plugin = plugin;
		this.resourceName = resourceName;
		this.canSave = canSave;
		// Only the path is fixed here, and nothing is read until reload.
		this.file = new File(plugin.getDataFolder(), resourceName);
	}
	
	public boolean canSave() {
		return canSave;
	}
	
	public String getResourceName() {
		return resourceName;
	}
	
	public void reload() {
		try (InputStream resource = plugin.getResource(resourceName)) {
			// An existing file is never overwritten, so hand edits survive. Without a default in
			// the jar, no file is written.
			if (!file.exists() && resource != null) {
				plugin.saveResource(resourceName, false);
			}
			// With no file, the configuration keeps whatever it held before.
			if (file.exists()) {
				load(file);
			}
		} catch (IOException | InvalidConfigurationException e) {
			plugin.getLogger().severe("Could not load " + resourceName + ": " + e.getMessage());
		}
	}
	
	/**
	 * canSave is not checked here.
	 */
	public void save() {
		try {
			save(file);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save " + resourceName + ": " + e.getMessage());
		}
	}
}
