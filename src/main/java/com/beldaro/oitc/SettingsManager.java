/*
 * Holds the plugin's five YAML-backed configuration files and gives typed access to each one by
 * its resource name. The private constructor registers them on the first getInstance call, so the
 * plugin must already be set in OITC by then. Lookups, reloads and saves all go through the same
 * list.
 */
package com.beldaro.oitc;

import com.beldaro.oitc.config.Cache;
import com.beldaro.oitc.config.Config;
import com.beldaro.oitc.config.Players;
import com.beldaro.oitc.config.SQLConfig;
import com.beldaro.oitc.config.Strings;
import com.beldaro.oitc.config.Yaml;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class SettingsManager {
	
	private static SettingsManager instance;
	private Plugin plugin = OITC.getPlugin();
	private List<Yaml> yamls = new ArrayList<>();
	
	private SettingsManager() {
		setup();
	}
	
	public static SettingsManager getInstance() {
		if(instance == null) {
			instance = new SettingsManager();
		}
		return instance;
	}
	
	public Cache getCache() {
		return (Cache) getYaml("cache.yml");
	}
	
	public Config getConfig() {
		return (Config) getYaml("config.yml");
	}
	
	public File getDataFolder() {
		return plugin.getDataFolder();
	}
	
	public Players getPlayers() {
		return (Players) getYaml("players.yml");
	}
	
	public SQLConfig getSQLConfig() {
		return (SQLConfig) getYaml("sql.yml");
	}
	
	public Strings getStrings() {
		return (Strings) getYaml("strings.yml");
	}
	
	/**
	 * A case-insensitive linear search that returns the first match, or null. The typed getters
	 * cast that null unchanged, so an unknown name yields null rather than an exception.
	 */
	private Yaml getYaml(String resource) {
		for (Yaml yaml : yamls) {
			if(yaml.getResourceName().equalsIgnoreCase(resource)) {
				return yaml;
			}
		}
		return null;
	}
	
	/**
	 * This returns the live list, so callers can change which files are registered.
	 */
	public List<Yaml> getYamls() {
		return yamls;
	}
	
	public void loadConfig(String resource) {
		if(getYaml(resource) == null) {
			return;
		}
		Yaml yaml = getYaml(resource);
		yaml.reload();
	}
	
	public void loadConfigs() {
		for(Yaml yaml : yamls) {
			yaml.reload();
		}
	}
	
	/**
	 * Unknown names are ignored silently, and so are files whose canSave returns false.
	 */
	public void saveConfig(String resource) {
		if(getYaml(resource) == null) {
			return;
		}
		Yaml yaml = getYaml(resource);
		if(!yaml.canSave()) {
			return;
		}
		yaml.save();
	}
	
	public void saveConfigs() {
		for(Yaml yaml : yamls) {
			if(yaml.canSave()) {
				yaml.save();
			}
		}
	}

	private void setup() {
		yamls.add(new Cache(plugin));
		yamls.add(new Config(plugin));
		yamls.add(new Players(plugin));
		yamls.add(new SQLConfig(plugin));
		yamls.add(new Strings(plugin));
	}
}
