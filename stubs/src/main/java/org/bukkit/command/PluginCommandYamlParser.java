// Stand-in of the Bukkit 1.12 API.
package org.bukkit.command;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class PluginCommandYamlParser {
	public static List<Command> parse(Plugin plugin) {
		List<Command> commands = new ArrayList<>();
		for (Map.Entry<String, Map<String, Object>> e : plugin.getDescription().getCommands().entrySet()) {
			PluginCommand c = new PluginCommand(e.getKey(), plugin);
			Map<String, Object> m = e.getValue();
			// Description and permission-message are skipped here; Bukkit reads both.
			if (m.get("usage") != null) c.setUsage(m.get("usage").toString());
			if (m.get("permission") != null) c.setPermission(m.get("permission").toString());
			Object a = m.get("aliases");
			List<String> aliases = new ArrayList<>();
			if (a instanceof List) for (Object o : (List<?>) a) aliases.add(o.toString());
			else if (a != null) aliases.add(a.toString());
			c.setAliases(aliases);
			commands.add(c);
		}
		return commands;
	}
}
