package com.beldaro.oitc;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.beldaro.oitc.util.Message;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterAll;

/**
 * Starts the stand-in server in a new folder with the plug-in loaded from its plugin.yml, and
 * types console lines into it.
 */
public abstract class ServerTestBase {
	
	protected static File root, data;
	protected static CraftServer server;
	/**
	 * All server output collects here until run drains it.
	 */
	private static ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	protected static void start(String... settings) throws IOException {
		prepare(settings);
		launch();
	}
	
	protected static void launch() throws IOException {
		// Autoflush, so each line lands in the buffer as soon as it is printed.
		server = new CraftServer(root, new PrintStream(out, true, "UTF-8"));
		server.start();
	}
	
	/**
	 * A new server folder whose config.yml is the default one with each setting "key: value" in
	 * place of that key.
	 */
	protected static void prepare(String... settings) throws IOException {
		// A new temp folder on each start, so no test class sees another's files.
		root = Files.createTempDirectory("oitc").toFile();
		data = new File(root, "plugins/OITC");
		data.mkdirs();
		String config = resource("config.yml");
		for (String setting : settings) {
			// Replaces the whole line of the key; a key absent from the default config leaves it
			// unchanged.
			config = config.replaceAll("(?m)^" + setting.split(":")[0] + ":.*$", setting);
		}
		write("config.yml", config);
	}
	
	@AfterAll
	static void stop() {
		server.stop();
	}
	
	protected static Player player(String name) {
		return server.getPlayerExact(name);
	}
	
	/**
	 * The text as getMessage sends it, after the prefix.
	 */
	protected static String prefixed(String text) {
		return Message.PREFIX + " " + text;
	}
	
	protected static String resource(String name) {
		InputStream in = ServerTestBase.class.getResourceAsStream("/" + name);
		try (Scanner scanner = new Scanner(in, "UTF-8")) {
			// "\\A" makes the whole stream one token; an empty resource makes next() throw.
			return scanner.useDelimiter("\\A").next();
		}
	}
	
	/**
	 * Types the lines and returns what the server printed since the last call.
	 */
	protected static String run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
		String printed = new String(out.toByteArray(), UTF_8);
		// Reset after reading, so each call returns only the output of its own lines.
		out.reset();
		return printed;
	}
	
	/**
	 * The text of strings.yml at the path, coloured, with each pair of key and value filled in.
	 */
	protected static String text(String path, Object... placeholders) {
		// '&' becomes '§', matching the coloured text the plug-in sends.
		String text = YamlConfiguration.loadConfiguration(new File(data, "strings.yml")).getString(path).replace('&', '§');
		// Placeholders come in name, value pairs; an odd count throws on the last name.
		for (int i = 0; i < placeholders.length; i += 2) {
			text = text.replace("%" + placeholders[i] + "%", String.valueOf(placeholders[i + 1]));
		}
		return text;
	}
	
	protected static void write(String name, String content) throws IOException {
		Files.write(new File(data, name).toPath(), content.getBytes(UTF_8));
	}
	
	/**
	 * Game id with an arena "A<id>" of 40 blocks from x on, spawns at its corners and middle, a
	 * lobby and a join sign south of it; Admin stays outside it.
	 */
	protected static void setUpGame(int id, int x) {
		setUpGame(id, x, "block " + (x + 2) + " 64 -20 SIGN_POST", "look Admin " + (x + 2) + " 64 -20", "Admin /oitc setgamesign " + id);
	}
	
	/**
	 * The game above, with the lines typed at its lobby in place of those that set the join sign.
	 */
	protected static void setUpGame(int id, int x, String... atLobby) {
		// The region spans 40 blocks in x and z, from y 60 to 80; the lobby faces yaw 90.
		run("console oitc creategame " + id, "op Admin", "select Admin " + x + " 60 0 " + (x + 40) + " 80 40",
				"Admin /oitc createarena " + id + " A" + id,
				"tp Admin " + (x + 5) + " 64 5", "Admin /oitc addspawn " + id + " A" + id,
				"tp Admin " + (x + 35) + " 64 5", "Admin /oitc addspawn " + id + " A" + id,
				"tp Admin " + (x + 20) + " 64 35", "Admin /oitc addspawn " + id + " A" + id,
				"tp Admin " + x + " 64 -20 90 0", "Admin /oitc setlobby " + id);
		// Runs while Admin still stands on the lobby.
		run(atLobby);
		// Far outside the arena, so Admin is never near a spawn or in the protected area.
		run("tp Admin " + x + " 64 -100");
	}
	
	protected static YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(new File(data, name));
	}
}
