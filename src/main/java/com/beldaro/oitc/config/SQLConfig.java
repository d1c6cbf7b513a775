package com.beldaro.oitc.config;

import org.bukkit.plugin.Plugin;

/**
 * Whether stats are kept in a MySQL database instead of players.yml, and how to reach it.
 */
public class SQLConfig extends Yaml {
	
	/**
	 * canSave is false; the plugin only reads this file.
	 */
	public SQLConfig(Plugin plugin) {
		super(plugin, "sql.yml", false);
	}
	
	public String database() {
		return getString("database");
	}
	
	public String host() {
		return getString("host");
	}
	
	/**
	 * A missing key reads as false, so the database stays off.
	 */
	public boolean isEnabled() {
		return getBoolean("enabled");
	}
	
	public String password() {
		return getString("password");
	}
	
	public int port() {
		return getInt("port");
	}
	
	public String username() {
		return getString("username");
	}
}
