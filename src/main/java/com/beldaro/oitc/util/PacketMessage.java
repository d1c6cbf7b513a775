package com.beldaro.oitc.util;

import org.bukkit.entity.Player;

/**
 * This class is for sending a message through a packet to a player.
 */
public interface PacketMessage {

    /**
     * Sends this packet to a single player
     *
     * @param p The player to send the packet to
     */
    void send(Player p);
}
