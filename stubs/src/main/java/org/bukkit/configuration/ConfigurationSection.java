// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	Map<String, Object> getValues(boolean deep);
	String getCurrentPath();
	Configuration getRoot();
	Object get(String path, Object def);
	void set(String path, Object value);
	ConfigurationSection createSection(String path);
}
