// Stand-in of the Bukkit 1.12 API.
package org.bukkit.block;

public interface Sign extends BlockState {
	String[] getLines();
	String getLine(int index);
	void setLine(int index, String line);
}
