package com.beldaro.oitc.command;

import com.beldaro.oitc.util.Message;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command of plugin.yml; it registers itself as that command's executor and checks the sender
 * type and permission before execute runs.
 */
public abstract class Command implements CommandExecutor {
	
	/**
	 * Filled by subclasses and searched by getCommand in list order.
	 */
	protected List<SubCommand> commands = new ArrayList<SubCommand>();
	private final String permission;
	private final boolean playerOnly;
	
	public Command(JavaPlugin plugin, String name, String permission, boolean playerOnly) {
		this.permission = permission;
		this.playerOnly = playerOnly;
		// The name must be declared in plugin.yml, or getCommand returns null here.
		plugin.getCommand(name).setExecutor(this);
	}
	
	public abstract void execute(CommandSender sender, String[] args);
	
	/**
	 * Matches the name or an alias, ignoring case; returns null when no subcommand matches.
	 */
	public SubCommand getCommand(String name) {
		for (SubCommand command : commands) {
			if (command.getName().equalsIgnoreCase(name)) {
				return command;
			}
			for (String alias : command.getAliases()) {
				if (alias.equalsIgnoreCase(name)) {
					return command;
				}
			}
		}
		return null;
	}
	
	/**
	 * The sender type is checked before the permission, so the console gets the invalid-sender
	 * text even when it has the node. Returning true keeps Bukkit from printing the plugin.yml
	 * usage.
	 */
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command command, String label, String[] args) {
		if (playerOnly && !(sender instanceof Player)) {
			Message.INVALID_SENDER.sendRaw(sender);
		} else if (permission != null && !sender.hasPermission(permission)) {
			Message.NO_PERMISSION.sendRaw(sender);
		} else {
			execute(sender, args);
		}
		return true;
	}
}
