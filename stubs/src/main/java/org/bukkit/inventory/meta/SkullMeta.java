// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean hasOwner();
	String getOwner();
	boolean setOwner(String owner);
}
