// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.scoreboard.*;

public interface Player extends HumanEntity, CommandSender {
	boolean performCommand(String command);
	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void setCompassTarget(Location loc);
	Location getCompassTarget();
	Scoreboard getScoreboard();
	void setScoreboard(Scoreboard scoreboard);
	void hidePlayer(Player player);
	void showPlayer(Player player);
	boolean canSee(Player player);
	int getLevel();
	void setLevel(int level);
	int getTotalExperience();
	void giveExp(int amount);
	int getFoodLevel();
	void setFoodLevel(int value);
}
