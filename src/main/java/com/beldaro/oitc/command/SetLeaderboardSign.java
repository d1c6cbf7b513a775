/*
 * Registers the sign the player is looking at as the display slot for one leaderboard rank. The
 * sign's location is saved under main.leaderboard.<rank>, and MainLeaderboard is asked to refresh.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.stats.MainLeaderboard;
import com.beldaro.oitc.util.Message;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLeaderboardSign extends SubCommand {
	
	private SettingsManager sm;
	
	public SetLeaderboardSign() {
		super("setlbsign", "adds a leaderboard sign", "oitc setlbsign <rank>", "oitc.admin", true);
		sm = SettingsManager.getInstance();
	}
	
	public void execute(CommandSender sender, String[] args) {
		Player player = (Player) sender;
		int rank;
		// The target block is checked before the arguments, so a missing rank is reported only
		// when a sign is already targeted.
		if (!(player.getTargetBlock((Set<Material>)null, 5).getState() instanceof Sign)) {
			Message.WRONG_BLOCK.sendRaw(player);
			return;
		}
		Sign sign = (Sign) player.getTargetBlock((Set<Material>)null, 5).getState(); 
		if (args.length == 1) {
			Message.SPECIFY_NUMBER.sendRaw(player);
			return;
		}
		try {
			rank = Integer.parseInt(args[1]);
		} catch (Exception e) {
			player.sendMessage(Message.BAD_INPUT.getString().replace("string", args[1]).toString());
			return;
		}
		// The rank is not range-checked. Rank 3 saves under main.leaderboard.3, and reusing a rank
		// overwrites the earlier sign's location.
		sm.getCache().setLocation("main.leaderboard." + rank, sign.getLocation(), false);
		sm.getCache().save();
		MainLeaderboard.getInstance().update();
		player.sendMessage(Message.LEADERBOARD_SET.getString().replace("rank", rank).getMessage());
	}
}
