// Stand-in of the Bukkit 1.12 API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
