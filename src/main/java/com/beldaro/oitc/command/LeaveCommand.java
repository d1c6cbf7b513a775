package com.beldaro.oitc.command;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The /leave command, a short form of /oitc leave.
 */
public class LeaveCommand extends Command {
	
	private Leave leave = new Leave();
	
	public LeaveCommand(JavaPlugin plugin) {
		// There is no permission node, and the console is refused as an invalid sender.
		super(plugin, "leave", null, true);
	}
	
	public void execute(CommandSender sender, String[] args) {
		leave.execute(sender, args);
	}
}
