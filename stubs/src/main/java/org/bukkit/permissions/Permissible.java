// Stand-in of the Bukkit 1.12 API.
package org.bukkit.permissions;

public interface Permissible {
	boolean hasPermission(String name);
}
