/*
 * Plays one three-player game through its states, with the tests run in @Order so each one
 * continues from where the last left off; deaths, kills, points and streaks build up across them.
 * setUp starts the server with a 1-second countdown, kill streaks announced from 2 and fall damage
 * on. It builds game 1 with arena A1 at x 0 and a second arena B1 at x 200, lets all three players
 * join and waits 330 ticks. The players are then placed at fixed points inside A1's box.
 */
package com.beldaro.oitc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.Game.GameState;
import com.beldaro.oitc.game.GamePlayer;
import com.beldaro.oitc.game.Spawn;
import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;

import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * One game of three players from the first kill to the reset, in the order it is played.
 */
@TestMethodOrder(OrderAnnotation.class)
class PlayTest extends ServerTestBase {
	
	/**
	 * One Game object shared by the ordered tests; after the reset in lastPlayerStandingWins it is
	 * the same object.
	 */
	private static Game game;
	private static Player bo, cy, di;
	
	@BeforeAll
	static void setUp() throws IOException {
		start("game-countdown: 1", "game-streak-start: 2", "game-fall-damage: true");
		setUpGame(1, 0);
		// B1 gets two spawns, at (205, 5) and (235, 35), while A1 keeps the three from setUpGame.
		run("select Admin 200 60 0 240 80 40", "Admin /oitc createarena 1 B1", "tp Admin 205 64 5", "Admin /oitc addspawn 1 B1",
				"tp Admin 235 64 35", "Admin /oitc addspawn 1 B1", "tp Admin 0 64 -100");
		// 330 ticks cover the 20-tick lobby countdown and the start phase, so the game is INGAME
		// before the players are placed.
		run("join Bo", "join Cy", "join Di", "Bo /oitc join 1", "Cy /oitc join 1", "Di /oitc join 1", "tick 330",
				"tp Bo 10 64 20", "tp Cy 30 64 20", "tp Di 20 64 10", "hold Bo 1");
		game = GameManager.getInstance().getGame(1);
		bo = player("Bo");
		cy = player("Cy");
		di = player("Di");
	}
	
	private static GamePlayer gp(Player player) {
		return game.getGamePlayer(player);
	}
	
	/**
	 * True only if the player stands exactly on a spawn and the nearest other player is more than
	 * 5 blocks from it; false when the player is on no spawn.
	 */
	private static boolean onFarSpawn(Player player) {
		for (Spawn spawn : game.getActiveArena().getSpawns()) {
			if (spawn.distance(player.getLocation()) == 0) {
				return game.getNearestPlayer(gp(player)).getPlayer().getLocation().distance(spawn) > 5;
			}
		}
		return false;
	}
	
	@Test
	@Order(1)
	void arrowKillsAtOnce() {
		assertEquals(GameState.INGAME, game.getState());
		// One arrow kills Cy at full health, and Di, who is not involved, sees the kill message.
		String out = run("shoot Bo Cy");
		assertTrue(out.contains("[Di] " + prefixed(text("game-kill-projectile", "player", "Cy", "playerkills", 0, "killer", "Bo", "killerkills", 1))), out);
		// After his first death, Cy has 2 lives left.
		assertTrue(out.contains("[Cy] " + prefixed(text("game-respawn", "lives", 2))), out);
		// No death message and no item drops are printed.
		assertFalse(out.contains("died") || out.contains("drops"), out);
		assertEquals(1, gp(cy).getDeaths());
		assertEquals(1, gp(bo).getKills());
		// One kill gives 10 points and a streak of 1.
		assertEquals(10, gp(bo).getPoints());
		assertEquals(1, gp(bo).getStreak());
		// Bo fired his only arrow and holds one again, so the kill gave him an arrow back.
		assertEquals(1, bo.getInventory().all(Material.ARROW).values().stream().mapToInt(item -> item.getAmount()).sum());
		assertEquals(1, bo.getTotalExperience());
		// Cy respawns healed and with his bow, on a spawn with no other player within 5 blocks.
		assertTrue(onFarSpawn(cy));
		assertEquals(20, cy.getHealth());
		assertTrue(cy.getInventory().contains(Material.BOW));
		
		// The second kill brings Bo's streak to 2, which equals game-streak-start and is
		// announced; the victim's streak is 0.
		out = run("shoot Bo Cy");
		assertTrue(out.contains(prefixed(text("game-killstreak", "player", "Bo", "streak", 2))), out);
		assertEquals(0, gp(cy).getStreak());
	}
	
	@Test
	@Order(2)
	void otherDeathsAndRules() {
		// A 30-block fall kills Di and counts as a suicide with no killer.
		String out = run("fall Di 30");
		assertTrue(out.contains(prefixed(text("game-kill-suicide", "player", "Di", "playerkills", 0))), out);
		assertEquals(1, gp(di).getDeaths());
		// Di is moved back next to Bo, and after 100 ticks Bo's compass target is Di's exact
		// location.
		run("tp Di 20 64 10", "tick 100");
		assertEquals(di.getLocation(), bo.getCompassTarget());
		
		// Stepping out of the arena's box at x 50 warns Bo and puts him back on one of the spawns.
		out = run("tp Bo 50 64 20", "tp Bo 51 64 20");
		assertTrue(out.contains("[Bo] " + text("setup-outside-borders")), out);
		assertTrue(game.getActiveArena().getSpawns().stream().anyMatch(spawn -> spawn.distance(bo.getLocation()) == 0));
		// Bo's hunger is refilled to 20, and dropping the held sword leaves it in his hand.
		run("tp Bo 10 64 20", "hunger Bo", "hold Bo 0", "drop Bo");
		assertEquals(20, bo.getFoodLevel());
		assertEquals(Material.WOOD_SWORD, bo.getItemInHand().getType());
	}
	
	@Test
	@Order(3)
	void lastLifeEliminates() {
		String out = "";
		// Di hits Cy until his third death, at most 40 times; Cy already died twice to arrows, so
		// this melee kill takes his last life.
		for (int i = 0; i < 40 && gp(cy).getDeaths() < 3; i++) {
			out += run("hit Di Cy");
		}
		assertTrue(out.contains(prefixed(text("game-kill-melee", "player", "Cy", "playerkills", 0, "killer", "Di", "killerkills", 1))), out);
		assertTrue(out.contains(prefixed(text("game-elimination", "player", "Cy", "players", 2))), out);
		assertTrue(out.contains("[Cy] title: §cGame Over"), out);
		assertTrue(gp(cy).isDead());
		// Bo had 20 points from two kills and now has 25, even though Di made this kill.
		assertEquals(25, gp(bo).getPoints());
		// The eliminated player is put in creative mode, hidden from Bo, placed where a living
		// player stands and given an ender pearl and a bed.
		assertEquals(GameMode.CREATIVE, cy.getGameMode());
		assertFalse(bo.canSee(cy));
		assertTrue(cy.getLocation().equals(bo.getLocation()) || cy.getLocation().equals(di.getLocation()));
		assertTrue(cy.getInventory().contains(Material.ENDER_PEARL) && cy.getInventory().contains(Material.BED));
		
		// Cy's hit does no damage, and the game goes on with two players.
		double health = bo.getHealth();
		run("hit Cy Bo");
		assertEquals(health, bo.getHealth());
		assertEquals(GameState.INGAME, game.getState());
	}
	
	@Test
	@Order(4)
	void spectatorTeleportsAndLeaves() {
		// The item in Cy's slot 0 opens a menu of player heads: Bo shows 2 kills and 3 lives, and
		// the second head shows 2 lives.
		run("hold Cy 0", "use Cy");
		Inventory heads = cy.getOpenInventory().getTopInventory();
		assertEquals(Material.SKULL_ITEM, heads.getItem(0).getType());
		assertEquals("§fBo", heads.getItem(0).getItemMeta().getDisplayName());
		assertEquals("§72 Kills", heads.getItem(0).getItemMeta().getLore().get(0));
		assertEquals("§73 Lives", heads.getItem(0).getItemMeta().getLore().get(1));
		assertEquals("§72 Lives", heads.getItem(1).getItemMeta().getLore().get(1));
		// Clicking a head teleports Cy to that player and closes the menu.
		run("click Cy 0");
		assertEquals(bo.getLocation(), cy.getLocation());
		assertTrue(run("show Cy").contains("open inventory: none"));
		
		// The item in slot 1 takes Cy out of the game: he returns to the world spawn in adventure
		// mode and is visible again, while the game stays INGAME.
		run("hold Cy 1", "use Cy");
		assertNull(gp(cy));
		assertEquals(cy.getWorld().getSpawnLocation(), cy.getLocation());
		assertEquals(GameMode.ADVENTURE, cy.getGameMode());
		assertTrue(bo.canSee(cy));
		assertEquals(GameState.INGAME, game.getState());
	}
	
	@Test
	@Order(5)
	void lastPlayerStandingWins() {
		// Two arrows give Di his second and third deaths, which leaves Bo alone and sends the game
		// to RESETTING.
		String out = run("hold Bo 1", "shoot Bo Di", "shoot Bo Di");
		assertEquals(GameState.RESETTING, game.getState());
		// Bo's 50 is his earlier 25 plus 20 for two kills plus 5 more; Di's 15 is 10 for his one
		// kill plus 5.
		assertTrue(out.contains("1st: §fBo§e: 50 points"), out);
		assertTrue(out.contains("2nd: §fDi§e: 15 points"), out);
		assertTrue(out.contains("[Di] title: §fBo / §ehas won the game!"), out);
		assertTrue(out.contains("firework"), out);
		// The stored stats hold Bo's 4 kills, one game and one win, and Di's 3 deaths and no wins.
		PlayerDAO stats = PlayerDAOFactory.getPlayerDAO(bo.getUniqueId());
		assertEquals(4, stats.getKills());
		assertEquals(1, stats.getGames());
		assertEquals(1, stats.getWins());
		stats = PlayerDAOFactory.getPlayerDAO(di.getUniqueId());
		assertEquals(3, stats.getDeaths());
		assertEquals(0, stats.getWins());
		
		// 200 ticks later the game is JOINABLE again: players are back in the lobby, scores are
		// cleared and everyone can see each other.
		run("tick 200");
		assertEquals(GameState.JOINABLE, game.getState());
		assertEquals(game.getLobby(), bo.getLocation());
		assertEquals(0, gp(bo).getPoints());
		assertEquals(0, gp(di).getDeaths());
		assertTrue(bo.canSee(di) && di.canSee(bo));
		// Both players are still in, so the 1-second countdown runs again within 30 ticks; the new
		// start uses arena B1 with Bo inside it, and Di's hit does no damage.
		run("tick 30");
		assertEquals(GameState.STARTING, game.getState());
		assertEquals("B1", game.getActiveArena().getName());
		assertTrue(game.getActiveArena().contains(bo.getLocation()));
		double health = bo.getHealth();
		run("hit Di Bo");
		assertEquals(health, bo.getHealth());
	}
}
