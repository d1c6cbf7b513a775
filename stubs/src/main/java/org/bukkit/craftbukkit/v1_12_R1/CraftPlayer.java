// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.nio.charset.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.scoreboard.*;

/**
 * Only the op flag decides permissions here, for every node. Bukkit also applies plugin permission
 * defaults and attachments, so there a non-op does hold nodes that default to true.
 */
class CraftPlayer extends CraftEntity implements Player {
	final String name;
	final CraftInventoryPlayer inv = new CraftInventoryPlayer(this);
	final Set<Player> hidden = new LinkedHashSet<>();
	boolean op;
	double health = 20;
	int food = 20, level, exp, total, teleports;
	GameMode mode = GameMode.SURVIVAL;
	Scoreboard board;
	Inventory open;
	Location compass, target;
	Player killer;

	CraftPlayer(CraftServer server, String name, Location spawn) {
		super(server, spawn, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
		board = server.getScoreboardManager().getMainScoreboard();
		compass = spawn;
	}

	void out(String s) { server.out.println("[" + name + "] " + s); }

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public void sendMessage(String message) { out(message); }
	public boolean hasPermission(String node) { return op; }
	public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { out("title: " + (title == null ? "" : title) + " / " + (subtitle == null ? "" : subtitle)); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { out("sound: " + sound); }

	public boolean teleport(Location location) {
		teleports++;
		open = null;
		return super.teleport(location);
	}

	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	/**
	 * Unlike Bukkit, this ignores the transparent set and traces no ray. It returns the block at
	 * the look target if that is within maxDistance of the eyes, and otherwise the block at the
	 * eyes.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		return getWorld().getBlockAt(target != null && target.distance(eye) <= maxDistance ? target : eye);
	}
	public Player getKiller() { return killer; }
	public double getHealth() { return health; }

	public void setHealth(double health) {
		if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20(" + health + ")");
		this.health = health;
		if (health == 0) die();
	}

	public double getMaxHealth() { return 20; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int value) { food = value; }
	public int getLevel() { return level; }

	public void setLevel(int level) {
		int old = this.level;
		this.level = level;
		if (old != level) server.pm.callEvent(new PlayerLevelChangeEvent(this));
	}

	static int need(int level) { return level > 30 ? 9 * level - 158 : level > 15 ? 5 * level - 38 : 2 * level + 7; }
	public float getExp() { return exp / (float) need(level); }
	public int getTotalExperience() { return total; }

	public void giveExp(int amount) {
		int old = level;
		total += amount;
		exp += amount;
		while (exp >= need(level)) exp -= need(level++);
		if (level != old) server.pm.callEvent(new PlayerLevelChangeEvent(this));
	}

	public GameMode getGameMode() { return mode; }
	/**
	 * Unlike Bukkit, this fires no PlayerGameModeChangeEvent.
	 */
	public void setGameMode(GameMode mode) { this.mode = mode; }
	public PlayerInventory getInventory() { return inv; }
	public ItemStack getItemInHand() { return inv.getItemInHand(); }

	public InventoryView getOpenInventory() {
		Inventory top = open != null ? open : inv;
		return new InventoryView() {
			public Inventory getTopInventory() { return top; }
			public HumanEntity getPlayer() { return CraftPlayer.this; }
		};
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		return getOpenInventory();
	}

	/**
	 * Unlike Bukkit, this fires no InventoryCloseEvent.
	 */
	public void closeInventory() { open = null; }
	public void hidePlayer(Player player) { hidden.add(player); }
	public void showPlayer(Player player) { hidden.remove(player); }
	public boolean canSee(Player player) { return !hidden.contains(player); }
	public void setCompassTarget(Location loc) { compass = copy(loc); }
	public Location getCompassTarget() { return copy(compass); }
	public Scoreboard getScoreboard() { return board; }

	public void setScoreboard(Scoreboard scoreboard) {
		if (scoreboard == null) throw new IllegalArgumentException("Scoreboard cannot be null");
		board = scoreboard;
	}

	void damage(EntityDamageEvent e, Player by) {
		if (mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR) {
			out("not damaged in " + mode);
			return;
		}
		server.pm.callEvent(e);
		if (e.isCancelled()) {
			out("damage cancelled");
			return;
		}
		lastDamage = e;
		killer = by;
		health = Math.max(0, health - e.getFinalDamage());
		out("took " + e.getFinalDamage() + " damage (" + e.getCause() + "), health " + health);
		if (health <= 0) die();
	}

	/**
	 * The player respawns at once with full health and food, whereas Bukkit waits for the client
	 * to ask for a respawn.
	 */
	void die() {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack i : inv.items) if (i != null) drops.add(i.clone());
		for (ItemStack i : inv.armor) if (i != null) drops.add(i.clone());
		PlayerDeathEvent d = new PlayerDeathEvent(this, drops, Math.min(level * 7, 100), name + " died");
		server.pm.callEvent(d);
		if (d.getDeathMessage() != null) server.out.println("[Server] " + d.getDeathMessage());
		if (!d.getDrops().isEmpty()) out("drops: " + d.getDrops().size());
		if (!d.getKeepInventory()) inv.clear();
		open = null;
		health = 20;
		food = 20;
		PlayerRespawnEvent r = new PlayerRespawnEvent(this, getWorld().getSpawnLocation(), false);
		server.pm.callEvent(r);
		loc = copy(r.getRespawnLocation());
		killer = null;
		lastDamage = null;
		out("respawned at " + CraftServer.fmt(loc));
	}
}
