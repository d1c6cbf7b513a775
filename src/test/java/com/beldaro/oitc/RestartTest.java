/*
 * Sets up two games on one server, stops it and raises Admin's kills in players.yml. It then runs
 * the server's main class as a second Java process in the same folder and feeds it console lines
 * on standard input. The second run's log must show that games, arenas, spawns, the join sign and
 * the leaderboard sign were loaded back from the folder, including the error for game 2's join
 * sign, which was replaced by stone.
 */
package com.beldaro.oitc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * Games set up in one run of the server are back in the next one, started in the same folder as
 * the README starts it.
 */
class RestartTest extends ServerTestBase {
	
	@Test
	void gamesComeBack() throws Exception {
		start();
		setUpGame(1, 0);
		setUpGame(2, 100);
		// Game 1 gets a second arena, B1; game 2's join sign at (102, 64, -20) becomes stone; and
		// a wall sign at (10, 64, -40) is registered with setlbsign for game 1.
		run("select Admin 200 60 0 240 80 40", "Admin /oitc createarena 1 B1", "block 102 64 -20 STONE",
				"block 10 64 -40 WALL_SIGN", "tp Admin 10 64 -37", "look Admin 10 64 -40", "Admin /oitc setlbsign 1");
		server.stop();
		YamlConfiguration players = yaml("players.yml");
		// The 42 kills are expected to appear on that wall sign in the second run.
		players.set(player("Admin").getUniqueId() + ".Kills", 42);
		players.save(new File(data, "players.yml"));
		
		File log = new File(root, "second.log");
		// The second process gets the same class path, the same root folder as its working
		// directory, and both of its output streams in one log.
		Process process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "org.bukkit.craftbukkit.Main")
				.directory(root).redirectErrorStream(true).redirectOutput(log).start();
		try (OutputStream in = process.getOutputStream()) {
			// The trailing empty string ends the last line with a newline, and leaving the try
			// block closes the process's input after stop.
			in.write(String.join("\n", "tick 1", "sign 2 64 -20", "sign 10 64 -40", "op Admin", "tp Admin 50 64 20", "Admin /oitc addspawn 1 A1",
					"tp Admin 5 64 5", "Admin /oitc addspawn 1 A1", "tp Admin 205 64 5", "Admin /oitc addspawn 1 B1",
					"Admin /oitc creategame 2", "stop", "").getBytes(UTF_8));
		}
		process.waitFor();
		String out = new String(Files.readAllBytes(log.toPath()), UTF_8);
		assertTrue(out.contains("[Admin] " + text("setup-outside-borders")), out);
		// A1 comes back with three spawns and 50 64 20 lies outside it, so 5 64 5 becomes A1's
		// fourth; B1 had no spawns and gets its first.
		assertTrue(out.contains(text("setup-spawn-add", "number", 4, "name", "A1")), out);
		assertTrue(out.contains(text("setup-spawn-add", "number", 1, "name", "B1")), out);
		assertTrue(out.contains(text("setup-game-exists", "id", 2)), out);
		assertTrue(out.contains("The join sign of game 2 was corrupted!"), out);
		assertTrue(out.contains("Game 1") && out.contains("0/8"), out);
		assertTrue(out.matches("(?s).*\\[sign 2 64 -20\\] line 3: (A1|B1)\n.*"), out);
		assertTrue(out.contains("line 3: §eKills: §f42"), out);
	}
}
