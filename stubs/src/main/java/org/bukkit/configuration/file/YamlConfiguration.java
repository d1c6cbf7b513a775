// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.*;
import org.yaml.snakeyaml.error.*;

public class YamlConfiguration extends FileConfiguration {
	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setIndent(2);
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> m = maps(this);
		return m.isEmpty() ? "" : new Yaml(o).dump(m);
	}

	private static Map<String, Object> maps(ConfigurationSection s) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : s.getValues(false).entrySet()) {
			m.put(e.getKey(), e.getValue() instanceof ConfigurationSection ? maps((ConfigurationSection) e.getValue()) : e.getValue());
		}
		return m;
	}

	public void loadFromString(String contents) throws InvalidConfigurationException {
		Object o;
		try {
			// SafeConstructor only, so serialized Bukkit objects stay maps, unlike Bukkit's
			// YamlConstructor.
			o = new Yaml(new SafeConstructor()).load(contents);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
		if (o != null && !(o instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
		map.clear();
		// No header is parsed from leading comments, unlike Bukkit.
		if (o != null) for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) set(String.valueOf(e.getKey()), e.getValue());
	}

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.load(file);
		} catch (FileNotFoundException e) {
		} catch (IOException | InvalidConfigurationException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
		}
		return c;
	}
}
