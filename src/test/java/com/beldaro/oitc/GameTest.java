/*
 * Drives a server through console lines and checks the plug-in's game flow through GameManager,
 * player state, signs, sidebars and printed output. A static setUp starts one server for the whole
 * class. Each test builds its own game with setUpGame, using its own id and its own 40-block
 * stretch of x (x = 100 × id), so no two games share blocks. At 20 ticks a second, the lobby
 * countdown takes 100 ticks. countdownStartsTheGame shows a game is still STARTING 401 ticks after
 * the countdown begins and INGAME by 404, so tests that need a running game wait with tick 410.
 */
package com.beldaro.oitc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.Game.GameState;
import com.beldaro.oitc.gui.ListView;

import java.io.IOException;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.Timeout.ThreadMode;

/**
 * Joining, the lobby countdown, the start of a game, leaving, chat and protection; each test has
 * a game of its own.
 */
class GameTest extends ServerTestBase {
	
	/**
	 * Looked up once after the server starts; every test then fetches its game from it by id.
	 */
	private static GameManager gm;
	private static World world;
	
	@BeforeAll
	static void setUp() throws IOException {
		// Each setting replaces that key's line in the default config.yml: a 5-second lobby
		// countdown, at most 3 players, and game chat also printed to the console, which
		// chatStaysInTheGame relies on.
		start("game-countdown: 5", "game-max-players: 3", "game-broadcast-chat: true");
		gm = GameManager.getInstance();
		world = server.getWorld("world");
	}
	
	/**
	 * setUpGame puts each game's join sign at (x + 2, 64, -20), so the game built at 100 has its
	 * sign at x 102.
	 */
	private static String signLine(int x, int line) {
		return ((Sign) world.getBlockAt(x, 64, -20).getState()).getLine(line);
	}
	
	/**
	 * Sidebar text is checked as score entries, so the entry must match exactly, colour codes and
	 * leading spaces included.
	 */
	private static boolean sidebarHas(Player player, String entry) {
		return player.getScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR).getScore(entry).isScoreSet();
	}
	
	private static boolean holds(Player player, Material material) {
		return player.getInventory().contains(material);
	}
	
	/**
	 * Checks the joined player's reset state, then the join refusals in order: already playing,
	 * missing id, non-numeric id, unknown id, full game, and a game past the lobby.
	 */
	@Test
	void joinByCommand() {
		setUpGame(1, 100);
		// Al is hurt by a fall and starved before joining, so the 20 health and 20 food checked
		// below show that joining restores them.
		String out = run("join Al", "fall Al 5", "hunger Al", "Al /oitc join 1");
		Player al = player("Al");
		assertNotNull(gm.getGame(1).getGamePlayer(al));
		// The join broadcast shows 1 of 3, where 3 is the maximum set in setUp.
		assertTrue(out.contains("[Al] " + prefixed(text("game-player-join", "player", "Al", "players", 1, "maxplayers", 3))), out);
		assertEquals(GameMode.ADVENTURE, al.getGameMode());
		assertEquals(20, al.getHealth());
		assertEquals(20, al.getFoodLevel());
		// The lobby was set while Admin stood at x 100 facing yaw 90 and pitch 0, so the joining
		// player lands there with that facing.
		assertEquals(new Location(world, 100, 64, -20, 90, 0), al.getLocation());
		assertTrue(sidebarHas(al, "§eArena: §fA1"));
		assertTrue(sidebarHas(al, "  §fAl"));
		// Index 3 is the sign's fourth line, which holds the player count.
		assertEquals("§8§l1/3", signLine(102, 3));
		
		assertTrue(run("Al /oitc join 1").contains("[Al] " + text("player-already-playing")));
		run("join Bo");
		assertTrue(run("Bo /oitc join").contains("[Bo] " + text("specify-game-id")));
		assertTrue(run("Bo /oitc join x").contains("[Bo] " + text("command-bad-input", "string", "x")));
		assertTrue(run("Bo /oitc join 99").contains("[Bo] " + text("setup-game-not-exists", "id", 99)));
		// Bo and Cy bring the game to 3 players, so Di's join is refused as full.
		run("join Cy", "Bo /oitc join 1", "Cy /oitc join 1", "join Di");
		assertTrue(run("Di /oitc join 1").contains("[Di] " + text("game-full")));
		// 110 ticks pass the 100-tick countdown, so the game is STARTING; Cy leaving frees a
		// place, but Di is still refused.
		run("tick 110", "Cy /oitc leave");
		assertEquals(GameState.STARTING, gm.getGame(1).getState());
		assertTrue(run("Di /oitc join 1").contains("[Di] " + text("game-in-progress")));
		assertNull(gm.getGame(1).getGamePlayer(player("Di")));
		// After Bo leaves as well and 300 more ticks pass, the game is still STARTING; it does not
		// fall back to JOINABLE the way a lobby countdown does.
		run("Bo /oitc leave", "Di /oitc join 1", "tick 300");
		assertEquals(GameState.STARTING, gm.getGame(1).getState());
	}
	
	@Test
	void gameWithoutJoinSignStarts() {
		// An empty array takes the place of the three lines that place and register the join sign.
		setUpGame(7, 700, new String[0]);
		// 410 ticks cover the 100-tick lobby countdown plus the start phase.
		run("join Ta", "join Ua", "Ta /oitc join 7", "Ua /oitc join 7", "tick 410");
		assertEquals(GameState.INGAME, gm.getGame(7).getState());
	}
	
	/**
	 * Wa's two respawns hold the two spawns that Va and Wa left, so Xa's only free spawn is the
	 * one he dies on.
	 */
	@Test
	@Timeout(value = 10, threadMode = ThreadMode.SEPARATE_THREAD)
	void respawnOnTheOnlyFreeSpawn() {
		// The arena runs from x 800 to 840, with spawns at (805, 5), (835, 5) and (820, 35); the
		// 10-second timeout fails the test if choosing a spawn never finishes.
		setUpGame(8, 800);
		// Va and Wa are moved off their spawns into the middle of the arena before Va's two shots
		// at Wa.
		run("join Va", "join Wa", "join Xa", "Va /oitc join 8", "Wa /oitc join 8", "Xa /oitc join 8", "tick 410",
				"tp Va 820 64 15", "tp Wa 820 64 20", "hold Va 1", "shoot Va Wa", "shoot Va Wa");
		// Xa has not moved since the start, so this is the spawn he was placed on.
		Location start = player("Xa").getLocation();
		run("shoot Va Xa");
		assertEquals(1, gm.getGame(8).getGamePlayer(player("Xa")).getDeaths());
		// A distance of 0 means the respawn put Xa back on exactly that spawn.
		assertEquals(0, start.distance(player("Xa").getLocation()));
	}
	
	/**
	 * With two spawns and two players, Za's second respawn finds the only free spawn under Ya and
	 * takes it anyway.
	 */
	@Test
	@Timeout(value = 10, threadMode = ThreadMode.SEPARATE_THREAD)
	void respawnWhenNoSpawnIsFarEnough() {
		// Builds game 9 by hand rather than with setUpGame, so the arena from 900 to 940 has only
		// two spawns, (905, 5) and (935, 5), plus a lobby with no join sign; Ya then shoots Za
		// twice.
		run("console oitc creategame 9", "op Admin", "select Admin 900 60 0 940 80 40", "Admin /oitc createarena 9 A9",
				"tp Admin 905 64 5", "Admin /oitc addspawn 9 A9", "tp Admin 935 64 5", "Admin /oitc addspawn 9 A9",
				"tp Admin 900 64 -20", "Admin /oitc setlobby 9", "tp Admin 900 64 -100",
				"join Ya", "join Za", "Ya /oitc join 9", "Za /oitc join 9", "tick 410", "hold Ya 1", "shoot Ya Za", "shoot Ya Za");
		// Both shots counted, so Za has been through two respawns.
		assertEquals(2, gm.getGame(9).getGamePlayer(player("Za")).getDeaths());
		Location at = player("Za").getLocation();
		// Za stands exactly on one of the two spawns, so a spawn was still chosen.
		assertTrue(gm.getGame(9).getActiveArena().getSpawns().stream().anyMatch(spawn -> spawn.distance(at) == 0));
	}
	
	/**
	 * Admin is in no game, yet his hits on Ab still count as a death inside game 10.
	 */
	@Test
	void killedFromOutsideTheGame() {
		setUpGame(10, 1000);
		run("join Ab", "join Bb", "Ab /oitc join 10", "Bb /oitc join 10", "tick 410");
		String out = "";
		// Hits stop at Ab's first death, and the cap of 40 ends the loop even if the hits never
		// kill.
		for (int i = 0; i < 40 && gm.getGame(10).getGamePlayer(player("Ab")).getDeaths() < 1; i++) {
			out += run("hit Admin Ab");
		}
		// Bb, the other player, sees the death reported as a suicide with Ab's 0 kills and no
		// killer.
		assertTrue(out.contains("[Bb] " + prefixed(text("game-kill-suicide", "player", "Ab", "playerkills", 0))), out);
		// Nothing about drops is printed, so the death leaves no items.
		assertFalse(out.contains("drops"), out);
	}
	
	@Test
	void joinBySignAndList() {
		setUpGame(2, 200);
		// Ed stands two blocks south of the sign at (202, 64, -20), looks at it and uses it, which
		// joins him to game 2.
		run("join Ed", "tp Ed 200 64 -18", "look Ed 202 64 -20", "use Ed");
		assertNotNull(gm.getGame(2).getGamePlayer(player("Ed")));
		assertEquals("§8§l1/3", signLine(202, 3));
		
		// Fa is in no game, so /oitc list is allowed; the list inventory is read after one tick.
		run("join Fa", "Fa /oitc list", "tick 1");
		Inventory list = ListView.getView().getInventory();
		int slot = 0;
		// Slots can be empty or hold other tests' games, since all games share this server; game
		// 2's item is the one whose first lore line is §fGame 2.
		while (list.getItem(slot) == null || !list.getItem(slot).getItemMeta().getLore().get(0).equals("§fGame 2")) {
			slot++;
		}
		ItemStack wool = list.getItem(slot);
		// Game 2, JOINABLE with 1 of 3 players, is shown as wool with data value 13 and a JOINABLE
		// name.
		assertEquals(Material.WOOL, wool.getType());
		assertEquals(13, wool.getDurability());
		assertEquals("§2§lJOINABLE", wool.getItemMeta().getDisplayName());
		assertEquals("§7Arena: A2", wool.getItemMeta().getLore().get(1));
		assertEquals("§7Players: 1/3", wool.getItemMeta().getLore().get(2));
		// Clicking the item joins Fa to game 2, puts him at the lobby's z of -20 and closes the
		// list.
		run("click Fa " + slot);
		assertNotNull(gm.getGame(2).getGamePlayer(player("Fa")));
		assertEquals(-20, player("Fa").getLocation().getZ());
		assertTrue(run("show Fa").contains("open inventory: none"));
		// After 100 ticks, the same slot of the same inventory shows 2 of 3, so the list is
		// updated in place.
		run("tick 100");
		assertEquals("§7Players: 2/3", list.getItem(slot).getItemMeta().getLore().get(2));
		
		// Ed is now in game 2, so the list command is refused.
		assertTrue(run("Ed /oitc list").contains("[Ed] " + text("command-not-allowed")));
	}
	
	@Test
	void countdownStartsTheGame() {
		setUpGame(3, 300);
		// Two players start the 5-second countdown, and after one tick the note and the sidebar
		// both show 5 s.
		String out = run("join Gi", "join Ha", "Gi /oitc join 3", "Ha /oitc join 3", "tick 1");
		Player gi = player("Gi"), ha = player("Ha");
		assertTrue(out.contains("[Gi] " + prefixed(text("countdown-note", "seconds", 5))), out);
		assertTrue(sidebarHas(gi, "§eCountdown: §f5s"));
		// 20 ticks are one second, so the sidebar now shows 4 s.
		run("tick 20");
		assertTrue(sidebarHas(ha, "§eCountdown: §f4s"));
		// With Ha gone, the countdown stops: the game is JOINABLE again, and 200 more ticks do not
		// start it.
		run("Ha /oitc leave", "tick 20");
		assertEquals(GameState.JOINABLE, gm.getGame(3).getState());
		run("tick 200");
		assertEquals(GameState.JOINABLE, gm.getGame(3).getState());
		
		// 102 ticks pass the 100-tick countdown, so the game is STARTING, each player stands on a
		// different spawn and holds the sword, bow, arrow and compass.
		run("Ha /oitc join 3", "tick 102");
		Game game = gm.getGame(3);
		assertEquals(GameState.STARTING, game.getState());
		assertEquals("§6§l[ STARTING ]", signLine(302, 0));
		Location spawn = game.getActiveArena().getSpawn(game.getGamePlayer(gi));
		assertEquals(0, spawn.distance(gi.getLocation()));
		assertNotEquals(spawn, game.getActiveArena().getSpawn(game.getGamePlayer(ha)));
		assertTrue(sidebarHas(gi, "Ha"));
		for (Material material : new Material[] { Material.WOOD_SWORD, Material.BOW, Material.ARROW, Material.COMPASS }) {
			assertTrue(holds(gi, material), material.name());
		}
		// A one-block step away from the spawn is kept.
		run("tp Gi " + (spawn.getX() + 1) + " 64 " + spawn.getZ());
		assertEquals(spawn.getX() + 1, gi.getLocation().getX());
		// Moving on to 3 and then 4 blocks from the spawn ends with Gi back on the spawn's x.
		run("tp Gi " + (spawn.getX() + 3) + " 64 " + spawn.getZ(), "tp Gi " + (spawn.getX() + 4) + " 64 " + spawn.getZ());
		assertEquals(spawn.getX(), gi.getLocation().getX());
		// During STARTING, shots are cancelled and a 5-block fall does no damage.
		assertTrue(run("hold Gi 1", "shoot Gi Ha", "fall Ha 5").contains("[Gi] shot cancelled"));
		assertEquals(20, ha.getHealth());
		
		// The 299 ticks print the countdown titles, among them 10 to Gi and 1 to Ha; after 102 +
		// 299 = 401 ticks, the game is still STARTING.
		out = run("tick 299");
		assertTrue(out.contains("[Gi] title: 10 / " + text("countdown-subtitle")), out);
		assertTrue(out.contains("[Ha] title: 1 / " + text("countdown-subtitle")), out);
		assertEquals(GameState.STARTING, game.getState());
		// Three more ticks, 404 in all, make the game INGAME, with arena A3 named in the title.
		out = run("tick 3");
		assertEquals(GameState.INGAME, game.getState());
		assertTrue(out.contains("[Gi] title: Eliminate other players / §eMap: A3"), out);
	}
	
	@Test
	void leaveTheGame() {
		setUpGame(4, 400);
		run("join Ja", "join Ka", "join La", "Ja /oitc join 4", "Ka /oitc join 4", "La /oitc join 4");
		Player ja = player("Ja");
		// Ja's leave is confirmed to him and announced to Ka, with the count now 2 of 3.
		String out = run("Ja /oitc leave");
		assertNull(gm.getGame(ja));
		assertTrue(out.contains("[Ja] " + text("player-leave-game")), out);
		assertTrue(out.contains("[Ka] " + prefixed(text("game-player-leave", "player", "Ja", "players", 2, "maxplayers", 3))), out);
		// The leaving player is sent to the world spawn and gets a sidebar showing his kills.
		assertEquals(world.getSpawnLocation(), ja.getLocation());
		assertTrue(sidebarHas(ja, "§eKills: §f0"));
		// The join sign's count drops as well.
		assertEquals("§8§l2/3", signLine(402, 3));
		// /leave works the same as /oitc leave.
		run("Ka /leave");
		assertNull(gm.getGame(player("Ka")));
		assertEquals(world.getSpawnLocation(), player("Ka").getLocation());
		// Quitting the server and being kicked also remove a player, each leaving game 4 empty.
		run("quit La");
		assertTrue(gm.getGame(4).getPlayers().isEmpty());
		run("join Ma", "Ma /oitc join 4", "kick Ma");
		assertTrue(gm.getGame(4).getPlayers().isEmpty());
		// A player who is in no game is told so.
		assertTrue(run("Ja /leave").contains("[Ja] " + text("player-not-playing")));
		
		// Once the game is INGAME, one of two players leaving sends it to RESETTING.
		run("join Na", "join Oa", "Na /oitc join 4", "Oa /oitc join 4", "tick 410");
		assertEquals(GameState.INGAME, gm.getGame(4).getState());
		run("Na /leave");
		assertEquals(GameState.RESETTING, gm.getGame(4).getState());
	}
	
	@Test
	void chatStaysInTheGame() {
		setUpGame(5, 500);
		run("join Pa", "join Qa", "Pa /oitc join 5");
		// Pa's message reaches Pa with the game prefix and his level of 1, but not Qa; the &a is
		// kept as typed.
		String out = run("Pa chat hello &a");
		assertTrue(out.contains("[Pa] " + prefixed(text("game-player-message", "player", "Pa", "level", 1, "message", "hello &a"))), out);
		assertFalse(out.contains("[Qa]"), out);
		// This console copy comes from game-broadcast-chat being set in setUp.
		assertTrue(out.contains("[Game 5] Pa: hello &a"), out);
		// Qa is in no game, so his chat uses the server's normal format, and Pa does not receive
		// it.
		out = run("Qa chat hi");
		assertTrue(out.contains("[Qa] <Qa> hi"), out);
		assertFalse(out.contains("[Pa]"), out);
		
		// Inside a game, /help is refused, while /oitc leave still runs and takes Pa out.
		assertTrue(run("Pa /help").contains("[Pa] " + text("command-not-allowed")));
		assertFalse(run("Pa /oitc leave").contains(text("command-not-allowed")));
		assertNull(gm.getGame(player("Pa")));
	}
	
	@Test
	void arenasAreProtected() {
		// Arena 6 covers x 600 to 640 and z 0 to 40; z -50 lies outside it, and the blocks at y 63
		// are stone before the breaks.
		setUpGame(6, 600);
		run("join Ra", "join Sa", "Ra /oitc join 6");
		// Inside the arena, neither Ra (playing) nor Sa (not playing) can break or place blocks;
		// outside it, Ra still cannot break because he is in a game.
		run("break Ra 605 63 5", "break Sa 605 63 6", "place Sa 605 64 7", "break Ra 605 63 -50");
		assertEquals(Material.STONE, world.getBlockAt(605, 63, 5).getType());
		assertEquals(Material.STONE, world.getBlockAt(605, 63, 6).getType());
		assertEquals(Material.AIR, world.getBlockAt(605, 64, 7).getType());
		assertEquals(Material.STONE, world.getBlockAt(605, 63, -50).getType());
		// Sa, in no game, can break outside the arena, while an explosion inside the arena leaves
		// the block under it standing.
		run("break Sa 605 63 -50", "explode 610 63 10");
		assertEquals(Material.AIR, world.getBlockAt(605, 63, -50).getType());
		assertEquals(Material.STONE, world.getBlockAt(610, 62, 10).getType());
		// Item frame actions are cancelled inside the arena even with no player, and outside it
		// only for a player who is in a game.
		assertTrue(run("frame none 610 64 10").contains("cancelled"));
		assertTrue(run("frame Ra 610 64 -50").contains("cancelled"));
		assertFalse(run("frame Sa 610 64 -50").contains("cancelled"));
	}
}
