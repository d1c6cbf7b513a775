/*
 * Integration tests that drive the setup commands through the test server of ServerTestBase,
 * sending lines such as "Admin /oitc creategame 1" or "console oitc removegame 6". They compare
 * the captured output with strings.yml texts and check the state of GameManager and the saved
 * cache.yml. One server and one GameManager serve every test, set up once, so each test uses game
 * ids of its own (1 to 7, 50 and 51) to stay independent of the order tests run in.
 */
package com.beldaro.oitc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldaro.oitc.game.Arena;
import com.beldaro.oitc.game.Game;

import java.io.IOException;

import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The setup commands as an op and a player type them on the console.
 */
class CommandTest extends ServerTestBase {
	
	private static GameManager gm;
	
	@BeforeAll
	static void setUp() throws IOException {
		start();
		gm = GameManager.getInstance();
		// Admin is made operator so he passes the oitc.admin checks; Bob is added without op.
		run("op Admin", "join Bob");
	}
	
	@Test
	void helpShowsEverySubcommand() {
		// The twelve usage lines, each followed by " §7- " and the description; bare /oitc must
		// print the same list as /oitc help.
		String[] usages = { "oitc addspawn <id> <name>", "oitc createarena <id> <name>", "oitc creategame <id>",
				"oitc join <id>", "oitc leave", "oitc list", "oitc reload", "oitc removearena <id> <name>",
				"oitc removegame <id>", "oitc setgamesign <id>", "oitc setlbsign <rank>", "oitc setlobby <id>" };
		for (String command : new String[] { "Admin /oitc", "Admin /oitc help" }) {
			String out = run(command);
			for (String usage : usages) {
				assertTrue(out.contains("[Admin] §e/" + usage + " §7- "), usage + " in " + out);
			}
		}
	}
	
	@Test
	void commandIsCheckedBeforeItRuns() {
		// An unknown subcommand name gives the invalid-args text.
		assertTrue(run("Admin /oitc nothing").contains("[Admin] " + text("command-invalid-args")));
		assertTrue(run("console oitc setlobby 1").contains("[Console] " + text("command-invalid-sender")));
		// setlobby is player-only and creategame needs the admin permission; a refused creategame
		// must leave game 50 absent.
		assertTrue(run("Bob /oitc creategame 50").contains("[Bob] " + text("command-no-permission")));
		assertFalse(gm.exists(50));
		// /leave is a command of its own and is player-only as well.
		assertTrue(run("console leave").contains("[Console] " + text("command-invalid-sender")));
		// The uppercase alias CG still finds creategame because the lookup ignores case.
		run("Admin /oitc CG 51");
		assertTrue(gm.exists(51));
	}
	
	@Test
	void createGame() {
		assertTrue(run("Admin /oitc creategame 1").contains(text("setup-game-create", "id", 1)));
		assertTrue(gm.exists(1));
		// The section exists in the saved file even while empty.
		assertTrue(yaml("cache.yml").isConfigurationSection("game.1"));
		
		assertTrue(run("Admin /oitc creategame").contains("[Admin] " + text("specify-game-id")));
		assertTrue(run("Admin /oitc creategame one").contains("[Admin] " + text("command-bad-input", "string", "one")));
		assertTrue(run("Admin /oitc creategame 1").contains("[Admin] " + text("setup-game-exists", "id", 1)));
		// The refused duplicate leaves exactly one game with id 1.
		assertEquals(1, gm.getGameList().stream().filter(game -> game.getId() == 1).count());
	}
	
	@Test
	void createArena() {
		// Admin selects the corners (30, 70, 20) and (10, 60, 0); the cache must hold min (10, 60,
		// 0) and max (30, 70, 20), so the corners are sorted per axis.
		run("console oitc creategame 2", "select Admin 30 70 20 10 60 0");
		assertTrue(run("Admin /oitc createarena 2 Forest").contains(text("setup-arena-create", "id", 2, "name", "Forest")));
		Game game = gm.getGame(2);
		// The first arena of a game becomes its active one; the asserts below show a second arena
		// does not take over.
		assertTrue(game.getActiveArena() == gm.getArena(game, "Forest"));
		YamlConfiguration cache = yaml("cache.yml");
		assertEquals(10, cache.getInt("game.2.arena.Forest.bounds.min.x"));
		assertEquals(60, cache.getInt("game.2.arena.Forest.bounds.min.y"));
		assertEquals(30, cache.getInt("game.2.arena.Forest.bounds.max.x"));
		assertEquals(20, cache.getInt("game.2.arena.Forest.bounds.max.z"));
		run("Admin /oitc createarena 2 Desert");
		assertTrue(gm.getArena(game, "Forest").isActive());
		assertFalse(gm.getArena(game, "Desert").isActive());
		
		assertTrue(run("Admin /oitc createarena").contains(text("specify-game-id")));
		assertTrue(run("Admin /oitc createarena x Forest").contains(text("command-bad-input", "string", "x")));
		assertTrue(run("Admin /oitc createarena 99 Forest").contains(text("setup-game-not-exists", "id", 99)));
		// A game id with no arena name is refused before any arena is made.
		assertTrue(run("Admin /oitc createarena 2").contains(text("specify-arena-name")));
		assertTrue(run("Admin /oitc createarena 2 Forest").contains(text("setup-arena-exists", "id", 2, "name", "Forest")));
		run("op Carl");
		// Carl, newly opped, has made no selection, so no Cave arena is created.
		assertTrue(run("Carl /oitc createarena 2 Cave").contains("[Carl] " + text("setup-no-selection")));
		assertNull(gm.getArena(game, "Cave"));
	}
	
	@Test
	void addSpawn() {
		run("console oitc creategame 3", "select Admin 100 60 0 140 80 40", "Admin /oitc createarena 3 Hills", "tp Admin 105.5 64 5.5 90 30");
		// Spawns are numbered from 1 in the order they are added.
		assertTrue(run("Admin /oitc addspawn 3 Hills").contains(text("setup-spawn-add", "number", 1, "name", "Hills")));
		run("tp Admin 140.9 80 40.9", "Admin /oitc addspawn 3 Hills");
		Arena arena = gm.getArena(gm.getGame(3), "Hills");
		assertEquals(2, arena.getSpawns().size());
		YamlConfiguration cache = yaml("cache.yml");
		assertEquals(105.5, cache.getDouble("game.3.arena.Hills.spawn.1.x"));
		assertEquals(90, cache.getDouble("game.3.arena.Hills.spawn.1.yaw"));
		// The yaw of 90 is stored as given, but the pitch is stored as 0 although the teleport
		// used 30.
		assertEquals(0, cache.getDouble("game.3.arena.Hills.spawn.1.pitch"));
		// 140.9, 80, 40.9 lies in block (140, 80, 40), the box's max corner, so it still counts as
		// inside; 150 below is past max x 140 and is refused.
		assertEquals(140.9, cache.getDouble("game.3.arena.Hills.spawn.2.x"));
		
		assertTrue(run("Admin /oitc addspawn 3 Lake").contains("[Admin] " + text("setup-arena-not-exists")));
		run("tp Admin 150 64 20");
		assertTrue(run("Admin /oitc addspawn 3 Hills").contains("[Admin] " + text("setup-outside-borders")));
		// The refused spawn adds nothing to the arena.
		assertEquals(2, arena.getSpawns().size());
	}
	
	@Test
	void setLobby() {
		run("console oitc creategame 4", "tp Admin 7.5 64 -3.5 180 10");
		assertTrue(run("Admin /oitc setlobby 4").contains(text("setup-game-lobby", "id", 4)));
		assertEquals(7.5, gm.getGame(4).getLobby().getX());
		// The lobby keeps the direction, here yaw 180, because SetLobby stores it.
		assertEquals(180, gm.getGame(4).getLobby().getYaw());
		// The same command from the console is turned away as player-only.
		assertTrue(run("console oitc setlobby 4").contains(text("command-invalid-sender")));
	}
	
	@Test
	void setGameSign() {
		run("console oitc creategame 5", "select Admin 200 60 0 240 80 40", "Admin /oitc createarena 5 Mine",
				"block 3 64 -30 SIGN_POST", "tp Admin 3 64 -27", "look Admin 3 64 -30");
		assertTrue(run("Admin /oitc setgamesign 5").contains(text("setup-sign-set", "id", 5)));
		String sign = run("sign 3 64 -30");
		// A new game sign shows the joinable state, "Game 5", the active arena Mine and 0/8
		// players.
		assertTrue(sign.contains("[ JOINABLE ]") && sign.contains("Game 5") && sign.contains("Mine") && sign.contains("0/8"), sign);
		assertEquals(3, yaml("cache.yml").getInt("game.5.sign.x"));
		run("join Sam", "tp Sam 3 64 -27", "look Sam 3 64 -30", "use Sam");
		// Using the sign as a plain player puts Sam into game 5.
		assertTrue(gm.getGame(5).getGamePlayer(player("Sam")) != null);
		
		run("block 3 64 -300 SIGN_POST", "look Admin 3 64 -300");
		// The second sign is far from where Admin stands, and setgamesign refuses it.
		assertTrue(run("Admin /oitc setgamesign 5").contains("[Admin] " + text("setup-invalid-sign")));
	}
	
	@Test
	void setLeaderboardSign() {
		run("block 5 64 -30 WALL_SIGN", "tp Admin 5 64 -27", "look Admin 5 64 -30");
		assertTrue(run("Admin /oitc setlbsign 1").contains(text("setup-leaderboard-set", "rank", 1)));
		assertEquals(5, yaml("cache.yml").getInt("main.leaderboard.1.x"));
		assertEquals("#§l1", ((Sign) server.getWorld("world").getBlockAt(5, 64, -30).getState()).getLine(0));
		
		assertTrue(run("Admin /oitc setlbsign").contains("[Admin] " + text("specify-number")));
		assertTrue(run("Admin /oitc setlbsign first").contains("[Admin] " + text("command-bad-input", "string", "first")));
		run("look Admin 5 63 -30");
		// The block below the sign is not a sign, so it is refused and rank 2 is never saved.
		assertTrue(run("Admin /oitc setlbsign 2").contains("[Admin] " + text("setup-wrong-block")));
		assertFalse(yaml("cache.yml").contains("main.leaderboard.2"));
	}
	
	@Test
	void removeArenaAndGame() {
		run("console oitc creategame 6", "console oitc creategame 7", "select Admin 300 60 0 340 80 40",
				"Admin /oitc createarena 6 Ice", "Admin /oitc createarena 6 Snow", "Admin /oitc createarena 7 Sand");
		// The console may run removearena and removegame, as they are not player-only.
		assertTrue(run("console oitc removearena 6 Ice").contains(text("setup-arena-remove", "id", 6, "name", "Ice")));
		assertNull(gm.getArena(gm.getGame(6), "Ice"));
		assertFalse(yaml("cache.yml").contains("game.6.arena.Ice"));
		// Removing one arena leaves the game's other arenas in place.
		assertTrue(yaml("cache.yml").contains("game.6.arena.Snow"));
		assertTrue(run("console oitc removearena 6 Ice").contains(text("setup-arena-not-exists")));
		
		assertTrue(run("console oitc removegame 6").contains(text("setup-game-remove", "id", 6)));
		assertFalse(gm.exists(6));
		assertFalse(yaml("cache.yml").contains("game.6"));
		// Removing game 6 leaves game 7 untouched.
		assertTrue(gm.exists(7));
		assertTrue(run("console oitc removegame 6").contains(text("setup-game-not-exists", "id", 6)));
	}
	
	@Test
	void reloadReadsChangedFiles() throws IOException {
		// Both files are rewritten from the packaged defaults with one value changed; after /oitc
		// reload the new leave text and the new streak start must be in effect without a restart.
		write("strings.yml", resource("strings.yml").replace("'&cYou are not in a game!'", "'&cNot in a game, sorry'"));
		write("config.yml", resource("config.yml").replace("game-streak-start: 3", "game-streak-start: 5"));
		assertTrue(run("Admin /oitc reload").contains(text("setup-reload-config")));
		assertTrue(run("Bob /oitc leave").contains("[Bob] §cNot in a game, sorry"));
		assertEquals(5, SettingsManager.getInstance().getConfig().streakStart());
	}
}
