package com.beldaro.oitc.command;

import org.bukkit.command.CommandSender;

/**
 * Sends the usage and description of every subcommand it was given.
 */
public class Help extends SubCommand {
	
	private SubCommand[] commands;
	
	/**
	 * The array is kept as given, and lines are sent in its order.
	 */
	public Help(SubCommand[] commands) {
		super("help", "displays this overview", "oitc help", null, false, "?");
		this.commands = commands;
	}
	
	public void execute(CommandSender sender, String[] args) {
		// Every entry is listed, whatever permission the sender has.
		for (SubCommand command : commands) {
			sender.sendMessage("§e/" + command.getUsage() + " §7- §f" + command.getDescription());
		}
	}
}
