/*
 * Holds the fixed description of one subcommand: its name, help text, usage line, permission node,
 * player-only flag and aliases. Command.getCommand matches it by name or alias ignoring case, and
 * Help prints its usage and description.
 */
package com.beldaro.oitc.command;

/**
 * A subcommand of a command, found by its name or one of its aliases.
 */
public abstract class SubCommand implements CommandBase {
	
	private final String name, description, usage, permission;
	private final boolean playerOnly;
	private final String[] aliases;
	
	public SubCommand(String name, String description, String usage, String permission, boolean playerOnly, String... aliases) {
		this.name = name;
		this.description = description;
		this.usage = usage;
		this.permission = permission;
		this.playerOnly = playerOnly;
		// The varargs array is stored as passed; with no aliases given it is empty, not null.
		this.aliases = aliases;
	}
	
	public String[] getAliases() {
		return aliases;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getName() {
		return name;
	}
	
	public String getPermissionNode() {
		return permission;
	}
	
	public String getUsage() {
		return usage;
	}
	
	public boolean isPlayerOnly() {
		return playerOnly;
	}
}
