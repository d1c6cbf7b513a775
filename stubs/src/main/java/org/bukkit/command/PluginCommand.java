// Stand-in of the Bukkit 1.12 API.
package org.bukkit.command;

import org.bukkit.plugin.*;

public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	protected PluginCommand(String name, Plugin owner) {
		super(name);
		owningPlugin = owner;
		executor = owner;
		usageMessage = "";
	}

	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!testPermission(sender)) return true;
		// Unlike Bukkit, no plugin-enabled check and no CommandException wrapping of errors.
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && !usageMessage.isEmpty()) for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) sender.sendMessage(line);
		return success;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor == null ? owningPlugin : executor; }
	public Plugin getPlugin() { return owningPlugin; }
}
