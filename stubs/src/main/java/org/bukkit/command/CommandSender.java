// Stand-in of the Bukkit 1.12 API.
package org.bukkit.command;

import org.bukkit.*;
import org.bukkit.permissions.*;

public interface CommandSender extends Permissible {
	void sendMessage(String message);
}
