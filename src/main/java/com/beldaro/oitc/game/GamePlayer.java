/*
 * Wraps a server player for one match, with counters for deaths, kills, points and streak and a
 * dead flag, all set from outside without checks. The other methods act on the live player: they
 * fill or clear his inventory, restore health and food, send him chat or packet messages, and
 * launch a firework where he stands.
 */
package com.beldaro.oitc.game;

import com.beldaro.oitc.util.PacketMessage;

import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * One player in a game with his points, kills, deaths and streak of this match; dead means
 * eliminated.
 */
public class GamePlayer {
	
	private final Player player;
	private int deaths, kills, points, streak;
	private boolean dead;
	
	public GamePlayer(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public String getName() {
		return player.getName();
	}
	
	public UUID getUUID() {
		return player.getUniqueId();
	}
	
	public int getDeaths() {
		return deaths;
	}
	
	public int getKills() {
		return kills;
	}
	
	public int getPoints() {
		return points;
	}
	
	public int getStreak() {
		return streak;
	}
	
	public boolean isDead() {
		return dead;
	}
	
	public void setDead(boolean dead) {
		this.dead = dead;
	}
	
	public void setDeaths(int deaths) {
		this.deaths = deaths;
	}
	
	public void setKills(int kills) {
		this.kills = kills;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	
	public void setStreak(int streak) {
		this.streak = streak;
	}
	
	public void addArrow() {
		player.getInventory().addItem(new ItemStack(Material.ARROW));
	}
	
	public void clearInventory() {
		player.getInventory().clear();
		// Passing null to setArmorContents empties every armour slot.
		player.getInventory().setArmorContents(null);
	}
	
	@SuppressWarnings("deprecation")
	public void heal() {
		// getMaxHealth is deprecated in newer server APIs, hence the suppression; 20 is a full
		// food bar.
		player.setHealth(player.getMaxHealth());
		player.setFoodLevel(20);
	}
	
	public void sendMessage(PacketMessage message) {
		message.send(player);
	}
	
	public void sendMessage(String message) {
		player.sendMessage(message);
	}
	
	public void setDefaultEquipment() {
		// Clearing first means the sword, bow, single arrow and compass go into an empty
		// inventory; addArrow later adds one arrow at a time to this kit.
		clearInventory();
		player.getInventory().addItem(new ItemStack(Material.WOOD_SWORD), new ItemStack(Material.BOW), new ItemStack(Material.ARROW), new ItemStack(Material.COMPASS));
	}
	
	/**
	 * The ender pearl opens the teleport menu and the bed leaves the game.
	 */
	public void setSpectatorEquipment() {
		clearInventory();
		player.getInventory().addItem(new ItemStack(Material.ENDER_PEARL), new ItemStack(Material.BED));
	}
	
	public void shootFirework() {
		Firework firework = player.getWorld().spawn(player.getLocation(), Firework.class);
		FireworkMeta fireworkMeta = firework.getFireworkMeta();
		fireworkMeta.addEffect(FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.YELLOW).build());
		// Power 1 gives a short flight before the large yellow ball bursts.
		fireworkMeta.setPower(1);
		firework.setFireworkMeta(fireworkMeta);
	}
}
