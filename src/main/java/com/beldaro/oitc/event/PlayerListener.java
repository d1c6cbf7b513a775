/*
 * Enforces the in-game rules for players the GameManager reports as playing. An arrow from another
 * player kills at once, and each death updates the per-game counters, rewards the killer,
 * broadcasts a kill message and eliminates a player who has used up their lives. On respawn,
 * eliminated players become hidden creative spectators next to the nearest alive player, and
 * everyone else gets a candidate spawn away from other players. Other handlers cancel item drops,
 * hunger, inventory clicks and illegal moves. Bed use, kicks and quits are turned into
 * PlayerLeaveGameEvent so that GameListener does the leaving. Joins and level changes keep the
 * stored PlayerDAOFactory records up to date.
 */
package com.beldaro.oitc.event;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.ScoreboardManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.event.game.PlayerLeaveGameEvent;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;
import com.beldaro.oitc.game.Spawn;
import com.beldaro.oitc.gui.TeleportView;
import com.beldaro.oitc.gui.View;
import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;
import com.beldaro.oitc.util.Message;
import com.beldaro.oitc.util.Sound;
import com.beldaro.oitc.util.Title;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerListener extends AbstractListener {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public PlayerListener(Plugin plugin) {
		super(plugin);
		this.gm = GameManager.getInstance();
		this.sm = SettingsManager.getInstance();
	}
	
	/**
	 * Only the victim must be in a game, not the shooter. A hit on yourself keeps normal damage,
	 * and any other player's arrow is removed and deals 1000, far above a player's health.
	 */
	@EventHandler
	public void onArrowDamage(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player) || !(event.getDamager() instanceof Arrow)) {
			return;
		}
		Arrow arrow = (Arrow) event.getDamager();
		if (!(arrow.getShooter() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity(), shooter = (Player) arrow.getShooter();
		if (!gm.isPlaying(player) || player == shooter) {
			return;
		}
		arrow.remove();
		event.setDamage(1000.0);
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		GamePlayer gp = game.getGamePlayer(player);
		// Eliminated players take no damage; in a running game only fall damage is filtered, and
		// it is allowed only when the fall damage setting is on. Outside INGAME every other cause
		// is cancelled.
		if (gp.isDead()) {
			event.setCancelled(true);
		} else if (game.getState() == Game.GameState.INGAME && event.getCause() != EntityDamageEvent.DamageCause.FALL) {
			// For example, an arrow or melee hit during INGAME returns here and goes through.
			return;
		} else if (event.getCause() == EntityDamageEvent.DamageCause.FALL && sm.getConfig().fallDamage()) {
			return;
		}
		event.setCancelled(true);
	}
	
	/**
	 * Cancels hits when the victim is eliminated or the attacker is an eliminated player of the
	 * same game. An attacker outside the game gives null here and is not stopped.
	 */
	@EventHandler
	public void onPlayerDamageByPlayer(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player) || !(event.getDamager() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		GamePlayer gp = game.getGamePlayer(player), damager = game.getGamePlayer((Player) event.getDamager());
		if (gp.isDead() || (damager != null && damager.isDead())) {
			event.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		GamePlayer gp, gkiller;
		gp = game.getGamePlayer(player);
		// gkiller stays null when the killer is not a player of this game, which makes every
		// reward below and the streak check skip.
		gkiller = game.getGamePlayer(player.getKiller());
		gp.setDeaths(gp.getDeaths() + 1);
		gp.setStreak(0);
		if (gkiller != null) {
			// The killer gets one arrow, 1 experience point, +1 kill, +10 points and +1 streak.
			// The experience can change their level, which onPlayerLevelUp then records.
			gkiller.addArrow();
			gkiller.getPlayer().giveExp(1);
			gkiller.setKills(gkiller.getKills() + 1);
			gkiller.setPoints(gkiller.getPoints() + 10);
			gkiller.setStreak(gkiller.getStreak() + 1);
		}
		// Without a killer in this game, as when one from outside it kills, the suicide message is
		// sent.
		switch (gkiller == null ? EntityDamageEvent.DamageCause.SUICIDE : player.getLastDamageCause().getCause()) {
			case ENTITY_ATTACK:
				game.broadcastMessage(Message.KILL_MELEE.getString()
						.replace("killer", gkiller.getName())
						.replace("killerkills", gkiller.getKills())
						.replace("player", gp.getName())
						.replace("playerkills", gp.getKills())
						.getMessage());
				break;
			case PROJECTILE:
				game.broadcastMessage(Message.KILL_PROJECTILE.getString()
						.replace("killer", gkiller.getName())
						.replace("killerkills", gkiller.getKills())
						.replace("player", gp.getName())
						.replace("playerkills", gp.getKills())
						.getMessage());
				break;
			default:
				game.broadcastMessage(Message.KILL_SUICIDE.getString()
						.replace("player", gp.getName())
						.replace("playerkills", gp.getKills())
						.getMessage());
				break;
		}
		event.getDrops().clear();						// Clear the drops
		event.setDeathMessage(null);					// Set no death message
		event.setDroppedExp(0);							// Disable exp drops
		// A power of 0 marks the death spot with an explosion effect.
		gp.getPlayer().getWorld().createExplosion(gp.getPlayer().getLocation().getX(),
				gp.getPlayer().getLocation().getY(), gp.getPlayer().getLocation().getZ(), 0);
		// A streakStart of 0 turns streak messages off. With 3, every kill from the third one in a
		// row onward is announced.
		if (gkiller != null && gkiller.getStreak() >= sm.getConfig().streakStart() && sm.getConfig().streakStart() != 0) {
			game.broadcastMessage(Message.PLAYER_KILLSTREAK.getString()
					.replace("player", gkiller.getName())
					.replace("streak", gkiller.getStreak())
					.getMessage());
		}
		// With lives set to 3, the third death eliminates the player. Every player still alive
		// gets 5 points, and the game stops once at most one of them remains.
		if (gp.getDeaths() >= sm.getConfig().lives()) {
			gp.setDead(true);
			game.broadcastMessage(Message.ELIMINATION.getString()
					.replace("player", gp.getName())
					.replace("players", game.getAlivePlayers().length)
					.getMessage());
			for (GamePlayer other : game.getAlivePlayers()) {
				other.setPoints(other.getPoints() + 5);
			}
			if (game.getAlivePlayers().length <= 1) {
				game.stop();
			}
		}
		// Runs after all counters above have changed, so the scoreboards show this death.
		game.setScoreboards();
	}
	
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		event.setCancelled(true);
	}
	
	@EventHandler
	public void onPlayerFoodLevelChange(FoodLevelChangeEvent event) {
		// The entity is cast to Player straight away, before any game check.
		Player player = (Player) event.getEntity();
		if (!gm.isPlaying(player)) {
			return;
		}
		event.setCancelled(true);
	}
	
	@SuppressWarnings("incomplete-switch")
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		GamePlayer gp = game.getGamePlayer(player);
		if (gp.isDead()) {
			event.setCancelled(true);
		}
		switch (player.getItemInHand().getType()) {
			case BED:
				plugin.getServer().getPluginManager().callEvent(new PlayerLeaveGameEvent(player, game, plugin.getServer().getWorlds().get(0).getSpawnLocation()));
				break;
			case ENDER_PEARL:
				player.openInventory(new TeleportView(game).getInventory());
				break;
		}
	}
	
	@EventHandler
	public void onPlayerInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		// Clicks in a View menu are handled for anyone, playing or not. A click on an empty slot
		// may close the menu and returns at once, which also skips the cancellation at the end.
		if (event.getInventory().getHolder() instanceof View) {
			View view = (View) event.getInventory().getHolder();
			if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
				if (view.autoClose()) {
					player.closeInventory();
				}
				return;
			}
			view.onClick(player, event.getCurrentItem());
		}
		// For players in a game, every inventory click is cancelled, including clicks already
		// passed to a View.
		if (!gm.isPlaying(player)) {
			return;
		}
		event.setCancelled(true);
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		UUID uuid = player.getUniqueId();
		// New players get a stored record, and returning players have their stored name checked
		// against their current one.
		if (!PlayerDAOFactory.contains(player.getUniqueId())) {
			PlayerDAOFactory.registerPlayerDAO(uuid, player.getName());
		} else {
			PlayerDAOFactory.checkName(uuid, player.getName());
		}
		// The visible level comes from the stored record. Changes it causes are ignored by
		// onPlayerLevelUp, because the player is not in a game at this point.
		player.setLevel(PlayerDAOFactory.getPlayerDAO(uuid).getLevel());
		if (sm.getConfig().toggleStatsScoreboard()) {
			player.setScoreboard(ScoreboardManager.getInstance().getMainScoreboard(player));
		}
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		// Kicks and quits pass a null location, so GameListener resets the player without
		// teleporting them.
		plugin.getServer().getPluginManager().callEvent(new PlayerLeaveGameEvent(player, gm.getGame(player), null));
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		plugin.getServer().getPluginManager().callEvent(new PlayerLeaveGameEvent(player, gm.getGame(player), null));
	}
	
	@EventHandler
	public void onPlayerLevelUp(PlayerLevelChangeEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		// Each level change during a game adds exactly one to the stored level, whatever the old
		// and new levels are: a stored 7 becomes 8.
		PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(player.getUniqueId());
		PlayerDAOFactory.setLevel(player.getUniqueId(), playerDAO.getLevel() + 1);
		player.sendMessage(Message.PLAYER_LEVEL_UP.getString()
				.replace("level", playerDAO.getLevel() + 1)
				.getMessage());
		Sound.LEVEL_UP.play(player);
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		Game.GameState state = game.getState();
		if (state == Game.GameState.INGAME) {
			// During INGAME, leaving the arena sends the player to a random spawn with a warning.
			if (!game.getActiveArena().contains(player.getLocation())) {
				player.teleport(game.getActiveArena().getRandomSpawn());
				Message.OUTSIDE_BORDERS.sendRaw(player);
			}
		} else if (state == Game.GameState.STARTING) {
			// During STARTING, a player 2 or more blocks from their assigned spawn is put back on
			// it with their current pitch and yaw. The spawn is cloned so that setting these does
			// not change the arena's own Spawn.
			Spawn spawn = (Spawn) game.getActiveArena().getSpawn(game.getGamePlayer(player)).clone();
			if (player.getLocation().distance(spawn) >= 2) {
				spawn.setPitch(player.getLocation().getPitch());
				spawn.setYaw(player.getLocation().getYaw());
				player.teleport(spawn);
			}
		}
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		GamePlayer gp, nearestPlayer;
		gp = game.getGamePlayer(player);
		// An eliminated player is hidden from every alive player, switched to creative with
		// spectator gear, and respawned at the nearest alive player when there is one. Otherwise
		// they respawn at the default location.
		if (gp.isDead()) {
			nearestPlayer = game.getNearestPlayer(gp);
			for (GamePlayer other : game.getAlivePlayers()) {
				other.getPlayer().hidePlayer(player);
			}
			gp.getPlayer().setGameMode(GameMode.CREATIVE);
			gp.sendMessage(new Title("§cGame Over", "§cYou have no lives left!", 10, 60, 10));
			gp.setSpectatorEquipment();
			if (nearestPlayer != null) {
				event.setRespawnLocation(nearestPlayer.getPlayer().getLocation());
			}
		} else {
			Spawn spawn;
			List<Spawn> candidates = game.getActiveArena().getCandidateSpawns();
			Collections.shuffle(candidates);
			spawn = candidates.remove(0);
			// Goes once through the candidate spawns in a random order until the nearest other player
			// is farther than the spawn distance setting; when none is, the last one looked at is taken.
			nearestPlayer = game.getNearestPlayer(spawn, gp);
			while (nearestPlayer != null && nearestPlayer.getPlayer().getLocation().distance(spawn) <= sm.getConfig().spawnDistance() && !candidates.isEmpty()) {
				spawn = candidates.remove(0);
				nearestPlayer = game.getNearestPlayer(spawn, gp);
			}
			gp.heal();
			// Lives left is lives minus deaths, for example 3 - 1 = 2.
			gp.sendMessage(Message.RESPAWN.getString()
					.replace("lives", sm.getConfig().lives() - gp.getDeaths())
					.getMessage());
			gp.setDefaultEquipment();
			// Marks the spawn with this player; the delayed task below clears the mark.
			spawn.setGamePlayer(gp);
			event.setRespawnLocation(spawn);
			final Spawn runnableSpawn = spawn;
			// Free the spawn again after five seconds
			new BukkitRunnable() {
				public void run() {
					runnableSpawn.setGamePlayer(null);
				}
			}.runTaskLater(plugin, 100L);
		}
	}
	
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent event) {
		// Any arrow that lands inside an arena is removed, whoever shot it.
		if (!(event.getEntity() instanceof Arrow)) {
			return;
		}
		Arrow arrow = (Arrow) event.getEntity();
		if (!gm.isInArena(arrow.getLocation())) {
			return;
		}
		arrow.remove();
	}
	
	@EventHandler
	public void onProjectileLaunch(ProjectileLaunchEvent event) {
		if (!(event.getEntity().getShooter() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity().getShooter();
		if (!gm.isPlaying(player)) {
			return;
		}
		Game game = gm.getGame(player);
		GamePlayer gp = game.getGamePlayer(player);
		// Shots are blocked for eliminated players and, for everyone in the game, while it is
		// STARTING. In any other state the launch goes ahead.
		if (gp.isDead()) {
			event.setCancelled(true);
		} else if (game.getState() != Game.GameState.STARTING) {
			return;
		}
		event.setCancelled(true);
	}
}
