package com.beldaro.oitc.util;

import org.bukkit.entity.Player;

/**
 * A title and subtitle on the player's screen; the times are in ticks.
 */
public class Title implements PacketMessage {
	
	private String title, subtitle;
	private int fadeIn, stay, fadeOut;
	
	public Title(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		this.title = title;
		this.subtitle = subtitle;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}
	
	public void send(Player p) {
		// Times are in ticks at 20 a second: 10, 40, 10 fades in for half a second, stays two
		// seconds and fades out for half a second.
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
