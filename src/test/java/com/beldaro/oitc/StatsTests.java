/*
 * Checks that stats are created on first join, shown on the sidebar, updated by a game and shown
 * on leaderboard signs, using whichever store the subclass starts the server with. Tests send text
 * commands through run() and read results both from PlayerDAOFactory and from the Bukkit objects
 * that players and blocks expose. The subclass shown starts the server once for the class, so
 * stats written by one test stay in the store for the others.
 */
package com.beldaro.oitc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

/**
 * The stats jobs, run once with each store; a subclass starts the server with its store.
 */
abstract class StatsTests extends ServerTestBase {
	
	/**
	 * Changes the name stored for the player in the store itself.
	 */
	abstract void storeName(UUID uuid, String name) throws Exception;
	
	/**
	 * A sidebar line is a score entry, so a line counts as shown when its exact text has a set
	 * score on the SIDEBAR objective; this throws if that slot has no objective.
	 */
	private static boolean sidebarHas(Player player, String entry) {
		return player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getScore(entry).isScoreSet();
	}
	
	@Test
	void firstJoinRegisters() throws Exception {
		run("join Ann");
		Player ann = player("Ann");
		PlayerDAO stats = PlayerDAOFactory.getPlayerDAO(ann.getUniqueId());
		assertEquals("Ann", stats.getName());
		assertEquals(0, stats.getKills() + stats.getDeaths() + stats.getGames() + stats.getWins());
		assertEquals(1, stats.getLevel());
		assertEquals(1, ann.getLevel());
		// KDR uses a dot and WGR a comma as decimal separator, and the last line must equal
		// today's date as day/month/year.
		for (String line : new String[] { "§eLevel: §f1", "§eKills: §f0", "§eDeaths: §f0", "§e§lKDR: §f0.0", "§eGames: §f0",
				"§eWins: §f0", "§e§lWGR: §f0.0%".replace('.', ','), "§7" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) }) {
			assertTrue(sidebarHas(ann, line), line);
		}
		
		// Writes stats straight to the store, then rejoins: the join must overwrite the stored
		// name with the current one and set the XP level from the stored level.
		storeName(ann.getUniqueId(), "Anna");
		PlayerDAOFactory.setLevel(ann.getUniqueId(), 4);
		PlayerDAOFactory.setKills(ann.getUniqueId(), 7);
		PlayerDAOFactory.setDeaths(ann.getUniqueId(), 3);
		PlayerDAOFactory.setGames(ann.getUniqueId(), 3);
		PlayerDAOFactory.setWins(ann.getUniqueId(), 2);
		run("quit Ann", "join Ann");
		ann = player("Ann");
		assertEquals("Ann", PlayerDAOFactory.getPlayerDAO(ann.getUniqueId()).getName());
		assertEquals(4, ann.getLevel());
		// 7 kills / 3 deaths = 2.333…, shown as 2.33; 2 wins / 3 games = 66.666…%, rounded to
		// 66,67 with a comma.
		assertTrue(sidebarHas(ann, "§e§lKDR: §f2.33"));
		assertTrue(sidebarHas(ann, "§e§lWGR: §f66,67%"));
	}
	
	@Test
	void gameResultsAreStored() {
		setUpGame(1, 0);
		run("join Ben", "join Cid", "Ben /oitc join 1", "Cid /oitc join 1", "tick 330", "tp Ben 10 64 20", "tp Cid 30 64 20");
		UUID ben = player("Ben").getUniqueId(), cid = player("Cid").getUniqueId();
		// The same 9 XP raise Ben, who ran /oitc join 1, to stored level 2, but leave Dot, who is
		// in no game, at 1.
		player("Ben").giveExp(9);
		assertTrue(run().contains("[Ben] " + prefixed(text("game-player-level-up", "level", 2))));
		assertEquals(2, PlayerDAOFactory.getPlayerDAO(ben).getLevel());
		run("join Dot");
		player("Dot").giveExp(9);
		assertEquals(1, PlayerDAOFactory.getPlayerDAO(player("Dot").getUniqueId()).getLevel());
		// Stats are read right after the third kill, so the game must have ended with Ben winning
		// by then.
		run("hold Ben 1", "shoot Ben Cid", "shoot Ben Cid", "shoot Ben Cid");
		PlayerDAO stats = PlayerDAOFactory.getPlayerDAO(ben);
		assertEquals(3, stats.getKills());
		assertEquals(1, stats.getGames());
		assertEquals(1, stats.getWins());
		stats = PlayerDAOFactory.getPlayerDAO(cid);
		assertEquals(3, stats.getDeaths());
		assertEquals(1, stats.getGames());
		assertEquals(0, stats.getWins());
	}
	
	@Test
	void leaderboardSigns() {
		run("join Dan", "join Eve");
		UUID dan = player("Dan").getUniqueId(), eve = player("Eve").getUniqueId();
		// Players from other tests stay in the shared store with at most 7 kills, so Dan's 90 puts
		// him first.
		PlayerDAOFactory.setKills(dan, 90);
		PlayerDAOFactory.setWins(dan, 4);
		PlayerDAOFactory.setKills(eve, 80);
		run("op Admin", "tp Admin 50 64 -37", "block 50 64 -40 WALL_SIGN", "block 50 65 -40 SKULL", "look Admin 50 64 -40", "Admin /oitc setlbsign 1",
				"block 51 64 -40 WALL_SIGN", "look Admin 51 64 -40", "Admin /oitc setlbsign 99");
		Sign first = (Sign) server.getWorld("world").getBlockAt(50, 64, -40).getState();
		assertEquals("#§l1", first.getLine(0));
		assertEquals("§4§lDan", first.getLine(1));
		assertEquals("§eKills: §f90", first.getLine(2));
		assertEquals("§eWins: §f4", first.getLine(3));
		assertEquals("Dan", ((Skull) server.getWorld("world").getBlockAt(50, 65, -40).getState()).getOwner());
		Sign last = (Sign) server.getWorld("world").getBlockAt(51, 64, -40).getState();
		assertEquals("§4§l---", last.getLine(1));
		assertEquals("§eKills: §f---", last.getLine(2));
		
		// Eve's 95 now beats Dan's 90, and the rank-1 sign, read again through the same Sign
		// object, must show her after 6000 ticks.
		PlayerDAOFactory.setKills(eve, 95);
		run("tick 6000");
		assertEquals("§4§lEve", first.getLine(1));
	}
}
