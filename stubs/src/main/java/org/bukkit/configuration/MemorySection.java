// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	private final Configuration root;
	private final String fullPath;

	protected MemorySection() {
		if (!(this instanceof Configuration)) throw new IllegalStateException("A root section must be a Configuration");
		root = (Configuration) this;
		fullPath = "";
	}

	protected MemorySection(ConfigurationSection parent, String path) {
		root = parent.getRoot();
		fullPath = parent.getCurrentPath().isEmpty() ? path : parent.getCurrentPath() + "." + path;
	}

	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }

	public Map<String, Object> getValues(boolean deep) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			r.put(e.getKey(), e.getValue());
			if (deep && e.getValue() instanceof ConfigurationSection) {
				for (Map.Entry<String, Object> f : ((ConfigurationSection) e.getValue()).getValues(true).entrySet()) r.put(e.getKey() + "." + f.getKey(), f.getValue());
			}
		}
		return r;
	}

	public boolean contains(String path) { return get(path) != null; }
	public String getCurrentPath() { return fullPath; }
	public Configuration getRoot() { return root; }
	public Object get(String path) { return get(path, null); }

	public Object get(String path, Object def) {
		if (path.isEmpty()) return this;
		int i = path.indexOf('.');
		if (i < 0) {
			Object v = map.get(path);
			return v == null ? def : v;
		}
		ConfigurationSection s = getConfigurationSection(path.substring(0, i));
		return s == null ? def : s.get(path.substring(i + 1), def);
	}

	/**
	 * Unlike Bukkit, a Map value becomes a child section instead of being stored as given, and an
	 * empty path is stored instead of rejected with IllegalArgumentException.
	 */
	public void set(String path, Object value) {
		int i = path.indexOf('.');
		if (i >= 0) {
			ConfigurationSection s = getConfigurationSection(path.substring(0, i));
			if (s == null) {
				if (value == null) return;
				s = createSection(path.substring(0, i));
			}
			s.set(path.substring(i + 1), value);
		} else if (value == null) map.remove(path);
		else if (value instanceof Map) createSection(path, (Map<?, ?>) value);
		else map.put(path, value);
	}

	public ConfigurationSection createSection(String path) {
		int i = path.indexOf('.');
		if (i < 0) {
			MemorySection s = new MemorySection(this, path);
			map.put(path, s);
			return s;
		}
		ConfigurationSection s = getConfigurationSection(path.substring(0, i));
		return (s == null ? createSection(path.substring(0, i)) : s).createSection(path.substring(i + 1));
	}

	public ConfigurationSection createSection(String path, Map<?, ?> map) {
		ConfigurationSection s = createSection(path);
		for (Map.Entry<?, ?> e : map.entrySet()) s.set(e.getKey().toString(), e.getValue());
		return s;
	}

	public String getString(String path) { return getString(path, null); }

	public String getString(String path, String def) {
		Object v = get(path, def);
		return v == null ? def : v.toString();
	}

	/**
	 * Getters here ignore defaults; Bukkit falls back to the root's defaults section.
	 */
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }
	public List<?> getList(String path) { return get(path) instanceof List ? (List<?>) get(path) : null; }

	public List<String> getStringList(String path) {
		List<String> r = new ArrayList<>();
		List<?> l = getList(path);
		if (l != null) {
			for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) r.add(o.toString());
		}
		return r;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
}
