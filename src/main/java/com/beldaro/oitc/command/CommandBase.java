/*
 * Contract for a runnable command with a name, a permission node and a player-only flag.
 */
package com.beldaro.oitc.command;

import org.bukkit.command.CommandSender;

public interface CommandBase {
	
	void execute(CommandSender sender, String[] args);
	
	String getName();
	
	String getPermissionNode();
	
	boolean isPlayerOnly();
}
