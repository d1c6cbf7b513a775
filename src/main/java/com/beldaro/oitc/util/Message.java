package com.beldaro.oitc.util;

import com.beldaro.oitc.OITC;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.config.Strings;
import com.beldaro.oitc.game.Game;

import org.bukkit.command.CommandSender;

/**
 * Defines each human readable message that is used in the plug-in.
 */
public enum Message {

    ALREADY_PLAYING("player-already-playing"),
    ARENA_CREATE("setup-arena-create"),
    ARENA_EXISTS("setup-arena-exists"),
    ARENA_NOT_EXISTS("setup-arena-not-exists"),
    ARENA_REMOVE("setup-arena-remove"),
    BAD_INPUT("command-bad-input"),
    COMMAND_DISALLOWED("command-not-allowed"),
    COMMAND_ERROR("command-error"),
    COUNTDOWN_CANCELLED("countdown-cancelled"),
    COUNTDOWN_NOTE("countdown-note"),
    COUNTDOWN_SUBTITLE("countdown-subtitle"),
    ELIMINATION("game-elimination"),
    GAME_CREATE("setup-game-create"),
    GAME_EXISTS("setup-game-exists"),
    GAME_FULL("game-full"),
    GAME_NOT_EXISTS("setup-game-not-exists"),
    GAME_PLAYER_JOIN("game-player-join"),
    GAME_PLAYER_LEAVE("game-player-leave"),
    GAME_REMOVE("setup-game-remove"),
    KILL_MELEE("game-kill-melee"),
    KILL_PROJECTILE("game-kill-projectile"),
    KILL_SUICIDE("game-kill-suicide"),
    IN_PROGRESS("game-in-progress"),
    INVALID_ARGUMENTS("command-invalid-args"),
    INVALID_SENDER("command-invalid-sender"),
    LEADERBOARD_SET("setup-leaderboard-set"),
    PLAYER_KILLSTREAK("game-killstreak"),
    PLAYER_LEAVE("player-leave-game"),
    PLAYER_LEVEL_UP("game-player-level-up"),
    PLAYER_MESSAGE("game-player-message"),
    RESPAWN("game-respawn"),
    OUTSIDE_BORDERS("setup-outside-borders"),
    NO_PERMISSION("command-no-permission"),
    NO_SELECTION("setup-no-selection"),
    NOT_PLAYING("player-not-playing"),
    RELOAD_CONFIG("setup-reload-config"),
    SET_LOBBY("setup-game-lobby"),
    SIGN_SET("setup-sign-set"),
    SPAWN_ADD("setup-spawn-add"),
    SPECIFY_ID("specify-game-id"),
    SPECIFY_NAME("specify-arena-name"),
    SPECIFY_NUMBER("specify-number"),
    WRONG_BLOCK("setup-wrong-block");

    /**
     * Uses section-sign colour codes, so the prefix renders coloured in chat, and it is always
     * followed by one space before the message text.
     */
    public static final String PREFIX = "[§e§lOITC§f]";

    private String path;

    /**
     * The path is the key of this message in the strings configuration, and it is fixed per
     * constant.
     */
    Message(String path) {
        this.path = path;
    }

    /**
     * Broadcasts this message and adds the PREFIX at the start
     */
    public void broadcast() {
        // Goes to every player on the server, not only those in a game. Use broadcast(Game) to
        // limit it to one game.
        OITC.getPlugin().getServer().broadcastMessage(PREFIX + " " + toString());
    }

    /**
     * Broadcasts this message and adds the PREFIX at the start
     */
    public void broadcast(Game g) {
        g.broadcastMessage(PREFIX + " " + toString());
    }

    /**
     * Gives the raw config entry for this path, for callers that need more than the plain text
     * that toString returns.
     */
    public Strings.ConfigString getString() {
        return SettingsManager.getInstance().getStrings().getConfigString(path);
    }

    /**
     * Sends this message to the given command senders and adds the PREFIX at the start
     *
     * @param senders The command senders to send the message to
     */
    public void send(CommandSender... senders) {
        // With no senders given, nothing is sent.
        for (CommandSender sender : senders) {
            sender.sendMessage(PREFIX + " " + toString());
        }
    }

    /**
     * Sends this message to the given command senders.
     *
     * @param senders The command senders to send the message to
     */
    public void sendRaw(CommandSender... senders) {
        // Same as send, but without the PREFIX, for lines that continue an earlier prefixed
        // message.
        for (CommandSender sender : senders) {
            sender.sendMessage(toString());
        }
    }

    /**
     * Returns the string of this message
     *
     * @return the string of this message
     */
    @Override
    public String toString() {
        // The text is looked up in the loaded strings on every call rather than cached, so a
        // reloaded configuration shows up in the next message sent.
        return SettingsManager.getInstance().getStrings().getConfigString(path).toString();
    }
}
