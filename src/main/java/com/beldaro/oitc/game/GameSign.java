package com.beldaro.oitc.game;

import com.beldaro.oitc.OITC;
import com.beldaro.oitc.SettingsManager;

import org.bukkit.block.Sign;

public class GameSign {
	
	private Game game;
	private SettingsManager sm;
	private Sign sign;
	
	public GameSign(Game game, Sign sign) {
		this.game = game;
		this.sign = sign;
		sm = SettingsManager.getInstance();
	}
	
	public Sign getSign() {
		return sign;
	}
	
	/**
	 * Called through Game.updateSign on each state change; with a null sign it only logs a
	 * warning. The final sign.update() pushes the four lines to the block.
	 */
	public void update() {
		if (sign == null)
			OITC.getPlugin().getLogger().warning("Could not update the join sign of game " + game.getId());
		else {
			switch (game.getState()) {
				case DISABLED:
					sign.setLine(0, "§8§l[ DISABLED ]");
					break;
				case INGAME:
					sign.setLine(0, "§4§l[ INGAME ]");
					break;
				case STARTING:
					sign.setLine(0, "§6§l[ STARTING ]");
					break;
				case JOINABLE:
					sign.setLine(0, "§2§l[ JOINABLE ]");
					break;
				case RESETTING:
					sign.setLine(0, "§9§l[ RESETTING ]");
					break;
			}
			if (game.getActiveArena() != null)
				sign.setLine(2, game.getActiveArena().getName());
			else
				sign.setLine(2,  "---");
			sign.setLine(1, "§lGame " + game.getId());
			sign.setLine(3, "§8§l" + game.getPlayers().size() + "/" + sm.getConfig().maxPlayers());
			sign.update();
		}
	}
}
