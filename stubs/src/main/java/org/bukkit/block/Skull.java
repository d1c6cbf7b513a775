// Stand-in of the Bukkit 1.12 API.
package org.bukkit.block;

public interface Skull extends BlockState {
	String getOwner();
	boolean setOwner(String name);
}
