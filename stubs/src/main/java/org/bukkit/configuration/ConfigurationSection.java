// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	Map<String, Object> getValues(boolean deep);
	boolean contains(String path);
	boolean isSet(String path);
	String getCurrentPath();
	Configuration getRoot();
	ConfigurationSection getParent();
	Object get(String path);
	Object get(String path, Object def);
	void set(String path, Object value);
	ConfigurationSection createSection(String path);
	ConfigurationSection createSection(String path, Map<?, ?> map);
	String getString(String path);
	String getString(String path, String def);
	int getInt(String path);
	boolean getBoolean(String path);
	double getDouble(String path);
	long getLong(String path);
	List<?> getList(String path);
	List<String> getStringList(String path);
	ConfigurationSection getConfigurationSection(String path);
	boolean isConfigurationSection(String path);
}
