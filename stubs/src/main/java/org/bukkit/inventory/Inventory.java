// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public interface Inventory {
	int getSize();
	String getTitle();
	ItemStack getItem(int index);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	ItemStack[] getContents();
	boolean contains(Material material);
	HashMap<Integer, ? extends ItemStack> all(Material material);
	void clear();
	InventoryHolder getHolder();
}
