// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory;

public interface InventoryHolder {
}
