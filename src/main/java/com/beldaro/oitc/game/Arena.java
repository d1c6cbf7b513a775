package com.beldaro.oitc.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A named box of a game with its spawns; the block coordinates between min and max count as
 * inside.
 */
public class Arena implements Region {
	
	private final String name;
	private List<Spawn> spawns;
	private boolean active;
	private Location max, min;
	private World world;
	
	/**
	 * min must be the lower corner on every axis, or contains is always false. contains checks
	 * against the world of min.
	 */
	public Arena(String name, Location max, Location min) {
		this.name = name;
		this.max = max;
		this.min = min;
		this.world = min.getWorld();
		spawns = new ArrayList<Spawn>();
	}
	
	public String getName() {
		return name;
	}
	
	public List<Spawn> getSpawns() {
		return spawns;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	/**
	 * A new list of the spawns no player holds, or of all of them when every one is held.
	 */
	public List<Spawn> getCandidateSpawns() {
		// Free spawns come first, so players are not placed on one another while there is room.
		List<Spawn> free = new ArrayList<Spawn>();
		for (Spawn spawn : spawns)
			if (spawn.getGamePlayer() == null)
				free.add(spawn);
		if (free.isEmpty())
			free.addAll(spawns);
		return free;
	}
	
	/**
	 * Picks among the candidate spawns above.
	 */
	public Spawn getRandomSpawn() {
		List<Spawn> free = getCandidateSpawns();
		// With no spawns at all, nextInt(0) throws.
		return free.get(new Random().nextInt(free.size()));
	}
	
	/**
	 * Spawns are matched by the GamePlayer object itself, and null finds the first free spawn.
	 */
	public Spawn getSpawn(GamePlayer gp) {
		for (Spawn spawn : spawns)
			if (spawn.getGamePlayer() == gp)
				return spawn;
		return null;
	}
	
	public boolean contains(Location location) {
		// Block coordinates drop the fraction, so x 140.9 is block 140 and still inside a max of
		// 140.
		return world.equals(location.getWorld())
				&& location.getBlockX() >= min.getBlockX() && location.getBlockX() <= max.getBlockX()
				&& location.getBlockY() >= min.getBlockY() && location.getBlockY() <= max.getBlockY()
				&& location.getBlockZ() >= min.getBlockZ() && location.getBlockZ() <= max.getBlockZ();
	}
	
	public Location getCenter() {
		// Uses exact coordinates: min x 10 and max x 30 give 20.0.
		return new Location(world, (min.getX() + max.getX()) / 2, (min.getY() + max.getY()) / 2, (min.getZ() + max.getZ()) / 2);
	}
	
	public Location getMax() {
		return max;
	}
	
	public Location getMin() {
		return min;
	}
	
	/**
	 * The number of blocks in the box.
	 */
	public int getSize() {
		// Both ends count: x from 10 to 30 is 21 blocks, and 21*11*21 = 4851 for min (10,60,0) and
		// max (30,70,20).
		return (max.getBlockX() - min.getBlockX() + 1) * (max.getBlockY() - min.getBlockY() + 1) * (max.getBlockZ() - min.getBlockZ() + 1);
	}
	
	public World getWorld() {
		return world;
	}
	
	/**
	 * The world stays as it was, and setWorld changes it separately.
	 */
	public void setMax(Location location) {
		this.max = location;
	}
	
	public void setMin(Location location) {
		this.min = location;
	}
	
	public void setWorld(World world) {
		this.world = world;
	}
}
