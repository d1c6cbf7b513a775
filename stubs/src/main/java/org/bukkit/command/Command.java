// Stand-in of the Bukkit 1.12 API.
package org.bukkit.command;

import java.util.*;

public abstract class Command {
	private final String name;
	protected String usageMessage;
	private List<String> aliases = new ArrayList<>();
	private String permission;

	protected Command(String name) {
		this.name = name;
		usageMessage = "/" + name;
	}

	public String getName() { return name; }
	public Command setUsage(String usage) { usageMessage = usage; return this; }
	public List<String> getAliases() { return aliases; }
	public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
	public void setPermission(String permission) { this.permission = permission; }

	public boolean testPermission(CommandSender target) {
		if (permission == null || permission.isEmpty() || target.hasPermission(permission)) return true;
		// A fixed reply; Bukkit sends the command's permission message or its own default text.
		target.sendMessage("\u00A7cNo permission.");
		return false;
	}
}
