/*
 * Admin subcommand, also usable from the console, that reloads every registered configuration file
 * through SettingsManager and confirms this to the sender.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;

public class Reload extends SubCommand {
	
	private SettingsManager sm = SettingsManager.getInstance();

	public Reload() {
		super("reload", "reloads all configuration files", "oitc reload", "oitc.admin", false, "rel", "load");
	}

	public void execute(CommandSender sender, String[] args) {
		sm.loadConfigs();
		Message.RELOAD_CONFIG.send(sender);
	}
}
