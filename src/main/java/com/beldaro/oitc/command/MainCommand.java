/*
 * Root oitc command. It registers every subcommand, then dispatches each invocation by its first
 * argument after checking the sender type and permission. Help is built last from a copy of the
 * list taken at that point, so it lists the other subcommands but not itself.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MainCommand extends Command {

	public MainCommand(JavaPlugin plugin) {
		super(plugin, "oitc", null, false);
		
		commands.add(new AddSpawn());
		commands.add(new CreateArena());
		commands.add(new CreateGame());
		commands.add(new Join());
		commands.add(new Leave());
		commands.add(new List());
		commands.add(new Reload());
		commands.add(new RemoveArena());
		commands.add(new RemoveGame());
		commands.add(new SetGameSign());
		commands.add(new SetLeaderboardSign());
		commands.add(new SetLobby());
		commands.add(new Help(commands.toArray(new SubCommand[commands.size()])));
	}

	public void execute(CommandSender sender, String[] args) {
		if (args.length == 0) {
			// Display the help message
			SubCommand help = getCommand("help");
			if (help != null) { // In case the help command is missing
				help.execute(sender, args);
			}
			return;
		}
		
		SubCommand subCommand = getCommand(args[0]);
		
		if (subCommand == null) {
			Message.INVALID_ARGUMENTS.sendRaw(sender);
			return;
		}
		
		if (subCommand.isPlayerOnly() && !(sender instanceof Player)) {
			Message.INVALID_SENDER.sendRaw(sender);
			return;
		}
		
		String permissionNode = subCommand.getPermissionNode();
		
		// A null or empty permission node means anyone may run the subcommand, as with join, leave
		// and list.
		if (permissionNode != null && permissionNode.length() > 0 && !sender.hasPermission(permissionNode)) {
			Message.NO_PERMISSION.sendRaw(sender);
			return;
		}
		
		try {
			// The full args array is passed on, subcommand name included. Any exception is
			// reported to the sender and its stack trace printed, instead of being allowed to
			// propagate.
			subCommand.execute(sender, args);
		} catch (Exception e) {
			Message.COMMAND_ERROR.sendRaw(sender);
			e.printStackTrace();
		}
	}
}
