package com.beldaro.oitc.config;

import com.beldaro.oitc.game.Region;

import org.bukkit.Location;
import org.bukkit.plugin.Plugin;

/**
 * Games, arenas, spawns, lobbies and sign locations in cache.yml; a location is stored as its
 * world name, x, y, z and, when asked for, yaw and pitch.
 */
public class Cache extends Yaml {
	
	public Cache(Plugin plugin) {
		// canSave is true because setup commands write to this file.
		super(plugin, "cache.yml", true);
	}
	
	/**
	 * Returns null when nothing is stored at the path.
	 */
	public Location getLocation(String path) {
		// A path that holds a plain value rather than a section also counts as empty.
		if (getConfigurationSection(path) == null) {
			return null;
		}
		// A location stored without direction reads back with yaw and pitch 0. The world is null
		// when no loaded world has the stored name.
		return new Location(plugin.getServer().getWorld(getString(path + ".world")), getDouble(path + ".x"), getDouble(path + ".y"), getDouble(path + ".z"), (float) getDouble(path + ".yaw"), (float) getDouble(path + ".pitch"));
	}
	
	public void setLocation(String path, Location location, boolean withDirection) {
		set(path + ".world", location.getWorld().getName());
		set(path + ".x", location.getX());
		set(path + ".y", location.getY());
		set(path + ".z", location.getZ());
		if (withDirection) {
			set(path + ".yaw", location.getYaw());
			set(path + ".pitch", location.getPitch());
		}
	}
	
	public void setRegion(String path, Region region) {
		// Corners are stored without direction.
		setLocation(path + ".min", region.getMin(), false);
		setLocation(path + ".max", region.getMax(), false);
	}
}
