// Stand-in of the Bukkit 1.12 API.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.constructor.*;

public final class PluginDescriptionFile {
	private final String name, version, main;
	private List<String> depend = new ArrayList<>(), softDepend = new ArrayList<>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		name = pluginName;
		version = pluginVersion;
		main = mainClass;
	}

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<?, ?> m = (Map<?, ?>) new Yaml(new SafeConstructor()).load(stream);
		// Throws IllegalArgumentException where Bukkit throws InvalidDescriptionException, and the
		// name's characters are not checked.
		if (m == null || m.get("name") == null || m.get("main") == null) throw new IllegalArgumentException("No name or main");
		name = m.get("name").toString();
		// A missing version becomes the text "null" here, where Bukkit rejects the file.
		version = String.valueOf(m.get("version"));
		main = m.get("main").toString();
		depend = list(m.get("depend"));
		softDepend = list(m.get("softdepend"));
		if (m.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get("commands")).entrySet()) {
				commands.put(e.getKey().toString(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<>());
			}
		}
	}

	private static List<String> list(Object o) {
		List<String> l = new ArrayList<>();
		if (o instanceof List) for (Object x : (List<?>) o) l.add(x.toString());
		return l;
	}

	public String getName() { return name; }
	public String getMain() { return main; }
	public String getFullName() { return name + " v" + version; }
	public List<String> getDepend() { return depend; }
	public List<String> getSoftDepend() { return softDepend; }
	public Map<String, Map<String, Object>> getCommands() { return commands; }
}
