// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
	private static Server server;

	/**
	 * Overwrites; Bukkit throws on a second call.
	 */
	public static void setServer(Server s) { server = s; }
	public static Logger getLogger() { return server.getLogger(); }
}
