package com.beldaro.oitc.util;

import com.beldaro.oitc.OITC;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * This class is for the compatibility between Minecraft v1.8 and 1.9
 */
public enum Sound {

    ENDERMAN_TELEPORT("ENDERMAN_TELEPORT", "ENTITY_ENDERMEN_TELEPORT", 1.0f, 1.0f),
    FALL("FALL_BIG", "ENTITY_PLAYER_BIG_FALL", 1.0f, 1.0f),
    LEVEL_UP("LEVEL_UP", "ENTITY_PLAYER_LEVELUP", 1.0f, 1.0f),
    /**
     * A pitch of 2.0 makes this note play higher than the others, which all use 1.0.
     */
    NOTE_PLING("NOTE_PLING", "BLOCK_NOTE_PLING", 1.0f, 2.0f),
    NOTE_STICKS("NOTE_STICKS", "BLOCK_NOTE_HAT", 1.0f, 1.0f);

    /**
     * Reads the minor version from the server implementation's package name. For
     * "org.bukkit.craftbukkit.v1_8_R3", part 3 is "v1_8_R3", and its second "_" part gives 8. A
     * package name with fewer parts throws when the enum loads.
     */
    private static final int VERSION = Integer.parseInt(OITC.getPlugin().getServer().getClass().getPackage().getName().split("\\.")[3].split("_")[1]);

    private float volume, pitch;
    private String sound1_8, sound1_9;

    Sound(String sound1_8, String sound1_9, float volume, float pitch) {
        this.sound1_8 = sound1_8;
        this.sound1_9 = sound1_9;
        this.volume = volume;
        this.pitch = pitch;
    }

    public org.bukkit.Sound getSound() {
        try {
            // Versions up to 8 use the 1.8 constant name and anything newer uses the 1.9 name.
            // Both must exist as org.bukkit.Sound names on the matching server.
            return VERSION <= 8 ? org.bukkit.Sound.valueOf(sound1_8) : org.bukkit.Sound.valueOf(sound1_9);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Play this sound to all players of the given game.
     *
     * @param g The game in which the sound needs to be played
     */
    public void play(Game g) {
        for (GamePlayer gp : g.getPlayers()) {
            play(gp.getPlayer());
        }
    }

    /**
     * Play this sound at the given location to all the players of the given game.
     *
     * @param g The game in which the sound needs to be played
     * @param loc The location where the sound needs to be played
     */
    public void play(Game g, Location loc) {
        for (GamePlayer gp : g.getPlayers()) {
            play(gp.getPlayer(), loc);
        }
    }

    /**
     * Play this sound to the given player
     *
     * @param p The player to which the sound needs to be played
     */
    public void play(Player p) {
        // Plays at the player's own location, so only the pitch and volume set for this constant
        // decide how it sounds.
        p.playSound(p.getLocation(), getSound(), volume, pitch);
    }

    /**
     * Play this sound at the given location and the given player.
     *
     * @param p The player to which the sound needs to be played
     * @param loc The location where the sound needs to be played
     */
    public void play(Player p, Location loc) {
        p.playSound(loc, getSound(), volume, pitch);
    }
}
