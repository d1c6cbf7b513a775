// Stand-in of the Bukkit 1.12 API.
package org.bukkit.permissions;

public interface Permissible {
	boolean isOp();
	void setOp(boolean value);
	boolean hasPermission(String name);
}
