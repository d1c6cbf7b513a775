// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

public class Main {
	public static void main(String[] args) throws IOException {
		CraftServer server = new CraftServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && server.console(line);) {}
		server.stop();
	}
}
