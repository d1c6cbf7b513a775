/*
 * Contract for an area in one world bounded by min and max corner locations, able to test
 * containment and report its center and size.
 */
package com.beldaro.oitc.game;

import org.bukkit.Location;
import org.bukkit.World;

public interface Region {
	
	public boolean contains(Location location);
	
	public Location getCenter();
	
	public Location getMax();
	
	public Location getMin();
	
	public int getSize();
	
	public World getWorld();
	
	public void setMax(Location location);
	
	public void setMin(Location location);
	
	public void setWorld(World world);
}
