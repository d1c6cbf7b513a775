// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import com.sk89q.worldedit.bukkit.*;
import com.sk89q.worldedit.bukkit.selections.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.*;
import org.bukkit.event.hanging.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;

/**
 * Unlike Bukkit's server, this has no tick loop, network or real players. Time moves only through
 * tick(n), and players join, act and leave through lines passed to console. Many of those lines
 * fire the matching events through the plugin manager and print the outcome.
 */
public class CraftServer implements Server {
	final File root;
	final PrintStream out;
	final CraftPluginManager pm = new CraftPluginManager(this);
	private final CraftScheduler scheduler = new CraftScheduler(this);
	private final ScoreboardManager scoreboards = CraftScoreboard.manager();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
	private final List<World> worlds = new ArrayList<>();
	private final Logger logger;
	private final JavaPluginLoader loader = new JavaPluginLoader(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) { out.println("[Console] " + message); }
		public boolean hasPermission(String name) { return true; }
	};
	private WorldEditPlugin worldEdit;
	private CraftWorld world;

	public CraftServer(File root, PrintStream out) {
		this.root = root;
		this.out = out;
		logger = logger(null);
		Bukkit.setServer(this);
	}

	private Logger logger(String name) {
		Logger l = new Logger(name == null ? "Minecraft" : name, null) {};
		SimpleFormatter f = new SimpleFormatter();
		l.setUseParentHandlers(false);
		l.addHandler(new Handler() {
			public void publish(LogRecord r) {
				out.println("[" + r.getLevel() + "] " + (name == null ? "" : "[" + name + "] ") + f.formatMessage(r));
				if (r.getThrown() != null) r.getThrown().printStackTrace(out);
			}

			public void flush() {}
			public void close() {}
		});
		return l;
	}

	public void start() {
		worlds.add(world = new CraftWorld(this, "world"));
		world.load(new File(root, "world/blocks.yml"));
		ClassLoader cl = getClass().getClassLoader();
		try {
			worldEdit = (WorldEditPlugin) loader.loadPlugin(new PluginDescriptionFile("WorldEdit", "6.1.9", WorldEditPlugin.class.getName()), cl, null, new File(root, "plugins/WorldEdit"), logger("WorldEdit"));
			pm.plugins.put("WorldEdit", worldEdit);
			File[] jars = new File(root, "plugins").listFiles((d, n) -> n.endsWith(".jar"));
			if (jars != null) {
				Arrays.sort(jars);
				for (File j : jars) load(new URL("jar:" + j.toURI() + "!/plugin.yml"), new URLClassLoader(new URL[] { j.toURI().toURL() }, cl));
			}
			for (URL u : Collections.list(cl.getResources("plugin.yml"))) load(u, cl);
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		List<Plugin> todo = new ArrayList<>(pm.plugins.values());
		while (!todo.isEmpty()) {
			// This picks the first plugin that neither depends nor soft-depends on a plugin still
			// waiting, and otherwise takes the first waiting one. A missing or circular hard
			// dependency therefore still gets enabled, while Bukkit refuses to load a plugin whose
			// hard dependency is absent.
			Plugin next = todo.stream().filter(p -> todo.stream().noneMatch(q -> p.getDescription().getDepend().contains(q.getName()) || p.getDescription().getSoftDepend().contains(q.getName()))).findFirst().orElse(todo.get(0));
			todo.remove(next);
			loader.enablePlugin(next);
		}
	}

	private void load(URL yml, ClassLoader cl) {
		try (InputStream in = yml.openStream()) {
			PluginDescriptionFile d = new PluginDescriptionFile(in);
			if (pm.plugins.containsKey(d.getName())) {
				logger.warning("Ambiguous plugin name '" + d.getName() + "' at " + yml);
				return;
			}
			String s = yml.toString();
			Plugin p = loader.loadPlugin(d, cl, s.substring(0, s.length() - "plugin.yml".length()), new File(root, "plugins/" + d.getName()), logger(d.getName()));
			pm.plugins.put(d.getName(), p);
			for (Command c : PluginCommandYamlParser.parse(p)) {
				commands.putIfAbsent(c.getName().toLowerCase(), (PluginCommand) c);
				for (String a : c.getAliases()) commands.putIfAbsent(a.toLowerCase(), (PluginCommand) c);
			}
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Could not load plugin from " + yml, e);
		}
	}

	public void stop() {
		List<Plugin> l = new ArrayList<>(pm.plugins.values());
		Collections.reverse(l);
		for (Plugin p : l) {
			loader.disablePlugin(p);
			scheduler.cancelTasks(p);
		}
		try {
			world.save(new File(root, "world/blocks.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save the world", e);
		}
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) scheduler.tick();
	}

	public boolean console(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			switch (a[0]) {
			case "":
				break;
			case "stop":
				return false;
			case "join":
				if (players.containsKey(a[1].toLowerCase())) err(a[1] + " is already online");
				else join(a[1]);
				break;
			case "op":
				join(a[1]).op = true;
				out.println("[Server] Made " + a[1] + " a server operator");
				break;
			case "quit":
			case "kick":
				quit(player(a[1]), a[0].equals("kick"));
				break;
			case "console":
				String c = rest(line, 1);
				dispatchCommand(console, c.startsWith("/") ? c.substring(1) : c);
				break;
			case "tp":
				move(player(a[1]), a);
				break;
			case "look":
				player(a[1]).target = loc(a, 2);
				break;
			case "block":
				world.getBlockAt(loc(a, 1)).setType(Material.valueOf(a[4].toUpperCase()));
				break;
			case "select":
				worldEdit.setSelection(player(a[1]), new CuboidSelection(world, loc(a, 2), loc(a, 5)));
				break;
			case "hold":
				player(a[1]).inv.setHeldItemSlot(Integer.parseInt(a[2]));
				break;
			case "use":
				use(player(a[1]));
				break;
			case "click":
				CraftPlayer p = player(a[1]);
				cancelled(p.name, "click", new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(a[2])));
				break;
			case "shoot":
				shoot(player(a[1]), player(a[2]));
				break;
			case "hit":
				CraftPlayer d = player(a[1]);
				player(a[2]).damage(new EntityDamageByEntityEvent(d, player(a[2]), DamageCause.ENTITY_ATTACK, 1), d);
				break;
			case "fall":
				p = player(a[1]);
				p.damage(new EntityDamageEvent(p, DamageCause.FALL, Double.parseDouble(a[2])), null);
				break;
			case "break":
			case "place":
				block(player(a[1]), world.getBlockAt(loc(a, 2)), a[0].equals("break"));
				break;
			case "explode":
				Location l = loc(a, 1);
				world.explode(l, new CraftEntity(this, l, UUID.randomUUID()));
				break;
			case "frame":
				frame(a[1].equals("none") ? null : player(a[1]), loc(a, 2));
				break;
			case "drop":
				drop(player(a[1]));
				break;
			case "hunger":
				p = player(a[1]);
				FoodLevelChangeEvent f = new FoodLevelChangeEvent(p, p.food - 1);
				if (!cancelled(p.name, "hunger", f)) p.out("food " + (p.food = f.getFoodLevel()));
				break;
			case "tick":
				tick(Integer.parseInt(a[1]));
				break;
			case "show":
				show(player(a[1]));
				break;
			case "sign":
				sign(loc(a, 1));
				break;
			default:
				if (a[0].startsWith("#")) break;
				if (a.length > 1 && a[1].startsWith("/")) {
					p = player(a[0]);
					PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, rest(line, 1));
					pm.callEvent(e);
					if (!e.isCancelled()) dispatchCommand(p, e.getMessage().substring(1));
				} else if (a.length > 2 && a[1].equals("chat")) chat(player(a[0]), rest(line, 2));
				else err("unknown input: " + line);
			}
		} catch (RuntimeException e) {
			err(line + ": " + e);
		}
		return true;
	}

	private void err(String s) { out.println("[Error] " + s); }

	private static String rest(String line, int words) {
		String s = line.trim();
		for (int i = 0; i < words; i++) s = s.substring(s.indexOf(' ')).trim();
		return s;
	}

	private Location loc(String[] a, int i) { return new Location(world, Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2])); }

	static String xyz(Location l) { return l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ(); }
	static String fmt(Location l) { return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " yaw " + l.getYaw() + " pitch " + l.getPitch(); }

	private CraftPlayer player(String name) {
		CraftPlayer p = players.get(name.toLowerCase());
		if (p == null) throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	private boolean cancelled(String who, String what, Event e) {
		pm.callEvent(e);
		boolean c = ((Cancellable) e).isCancelled();
		if (c) out.println("[" + who + "] " + what + " cancelled");
		return c;
	}

	private CraftPlayer join(String name) {
		CraftPlayer p = players.get(name.toLowerCase());
		if (p != null) return p;
		// Every new player starts fresh at the world spawn, unlike Bukkit, which restores a
		// returning player's saved position and inventory.
		players.put(name.toLowerCase(), p = new CraftPlayer(this, name, world.getSpawnLocation()));
		PlayerJoinEvent e = new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game");
		pm.callEvent(e);
		if (e.getJoinMessage() != null) out.println("[Server] " + e.getJoinMessage());
		return p;
	}

	private void quit(CraftPlayer p, boolean kick) {
		String m = "\u00A7e" + p.name + " left the game";
		if (kick) {
			PlayerKickEvent e = new PlayerKickEvent(p, "Kicked by an operator.", m);
			if (cancelled(p.name, "kick", e)) return;
			m = e.getLeaveMessage();
		} else {
			PlayerQuitEvent e = new PlayerQuitEvent(p, m);
			pm.callEvent(e);
			m = e.getQuitMessage();
		}
		players.remove(p.name.toLowerCase());
		if (m != null) out.println("[Server] " + m);
	}

	private void move(CraftPlayer p, String[] a) {
		Location from = p.getLocation(), to = loc(a, 2);
		to.setYaw(a.length > 5 ? Float.parseFloat(a[5]) : from.getYaw());
		to.setPitch(a.length > 6 ? Float.parseFloat(a[6]) : from.getPitch());
		int t = p.teleports;
		p.loc = CraftEntity.copy(to);
		PlayerMoveEvent e = new PlayerMoveEvent(p, to);
		pm.callEvent(e);
		if (e.isCancelled()) {
			p.loc = from;
			p.out("move cancelled");
		} else {
			if (p.teleports == t) p.loc = CraftEntity.copy(e.getTo());
			p.out((p.teleports == t ? "moved to " : "teleported to ") + fmt(p.loc));
		}
	}

	private void use(CraftPlayer p) {
		cancelled(p.name, "use", new PlayerInteractEvent(p, p.target == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK));
	}

	private void shoot(CraftPlayer a, CraftPlayer b) {
		Integer slot = a.inv.all(Material.ARROW).keySet().stream().min(Integer::compare).orElse(null);
		boolean bow = a.getItemInHand().getType() == Material.BOW;
		if (!bow || slot == null) {
			a.out("cannot shoot: " + (bow ? "no arrow" : "no bow in hand"));
			return;
		}
		CraftEntity.CraftArrow arrow = new CraftEntity.CraftArrow(this, a.getEyeLocation(), a);
		if (cancelled(a.name, "shot", new ProjectileLaunchEvent(arrow))) return;
		a.inv.take(slot);
		arrow.teleport(b.getLocation());
		b.damage(new EntityDamageByEntityEvent(arrow, b, DamageCause.PROJECTILE, 2), a);
		pm.callEvent(new ProjectileHitEvent(arrow));
	}

	private void block(CraftPlayer p, Block b, boolean broken) {
		Event e = broken ? new BlockBreakEvent(b, p) : new BlockPlaceEvent(b, p);
		if (!cancelled(world.name, "block " + xyz(b.getLocation()) + (broken ? " break" : " place"), e)) {
			b.setType(broken ? Material.AIR : Material.STONE);
			out.println("[" + world.name + "] block " + xyz(b.getLocation()) + (broken ? " broken" : " placed"));
		}
	}

	private void frame(CraftPlayer p, Location l) {
		CraftEntity.CraftFrame f = new CraftEntity.CraftFrame(this, l);
		String s = "item frame at " + xyz(l);
		if (!cancelled(world.name, s + " break", p == null ? new HangingBreakEvent(f) : new HangingBreakByEntityEvent(f, p))) {
			out.println("[" + world.name + "] " + s + " broken");
		}
	}

	private void drop(CraftPlayer p) {
		ItemStack i = p.inv.getItem(p.inv.held);
		if (i == null) {
			p.out("nothing to drop");
			return;
		}
		ItemStack one = i.clone();
		one.setAmount(1);
		if (cancelled(p.name, "drop", new PlayerDropItemEvent(p))) return;
		p.inv.take(p.inv.held);
		p.out("dropped " + item(one));
	}

	private void chat(CraftPlayer p, String message) {
		// This is fired on the calling thread with the asynchronous flag false, whereas Bukkit
		// fires player chat off the main thread.
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, p, message, new LinkedHashSet<>(players.values()));
		pm.callEvent(e);
		if (e.isCancelled()) return;
		String s = String.format(e.getFormat(), p.getDisplayName(), e.getMessage());
		for (Player r : e.getRecipients()) r.sendMessage(s);
	}

	private void sign(Location l) {
		BlockState s = world.getBlockAt(l).getState();
		if (!(s instanceof Sign)) {
			err("no sign at " + xyz(l));
			return;
		}
		String t = "[sign " + xyz(l) + "] ";
		String[] lines = ((Sign) s).getLines();
		for (int i = 0; i < 4; i++) out.println(t + "line " + (i + 1) + ": " + lines[i]);
		BlockState above = world.getBlockAt(l.getBlockX(), l.getBlockY() + 1, l.getBlockZ()).getState();
		if (above instanceof Skull) out.println(t + "skull above: " + ((Skull) above).getOwner());
	}

	static String item(ItemStack i) {
		String s = i.getType() + (i.getDurability() != 0 ? ":" + i.getDurability() : "") + " x " + i.getAmount();
		ItemMeta m = i.hasItemMeta() ? i.getItemMeta() : null;
		if (m != null && m.hasDisplayName()) s += ", name " + m.getDisplayName();
		if (m != null && m.hasLore()) s += ", lore " + m.getLore();
		if (m instanceof SkullMeta && ((SkullMeta) m).hasOwner()) s += ", owner " + ((SkullMeta) m).getOwner();
		return s;
	}

	private void items(String t, ItemStack[] c) {
		for (int i = 0; i < c.length; i++) if (c[i] != null) out.println(t + "  slot " + i + ": " + item(c[i]));
	}

	private void show(CraftPlayer p) {
		String t = "[show " + p.name + "] ";
		out.println(t + "location: " + fmt(p.loc));
		out.println(t + "health " + p.health + ", food " + p.food + ", level " + p.level + ", exp " + p.getExp() + ", mode " + p.mode + (p.op ? ", op" : ""));
		List<String> names = new ArrayList<>();
		for (Player h : p.hidden) names.add(h.getName());
		out.println(t + "hidden from him: " + (names.isEmpty() ? "none" : String.join(", ", names)));
		out.println(t + "inventory (held slot " + p.inv.held + "):");
		items(t, p.inv.getContents());
		for (ItemStack i : p.inv.armor) if (i != null) out.println(t + "  armour: " + item(i));
		out.println(t + "open inventory: " + (p.open == null ? "none" : p.open.getTitle() + " (" + p.open.getSize() + " slots)"));
		if (p.open != null) items(t, p.open.getContents());
		CraftObjective o = (CraftObjective) p.board.getObjective(DisplaySlot.SIDEBAR);
		out.println(t + "sidebar: " + (o == null ? "none" : o.getDisplayName()));
		if (o != null) {
			List<Map.Entry<String, Integer>> lines = new ArrayList<>(o.scores.entrySet());
			lines.sort((x, y) -> x.getValue().equals(y.getValue()) ? x.getKey().compareTo(y.getKey()) : y.getValue() - x.getValue());
			for (Map.Entry<String, Integer> e : lines) out.println(t + "  " + e.getValue() + ": " + e.getKey());
		}
	}

	/**
	 * This returns a copy, while Bukkit returns an unmodifiable view.
	 */
	public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

	public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }

	public List<World> getWorlds() { return new ArrayList<>(worlds); }

	public World getWorld(String name) {
		// The name is matched case-sensitively, while Bukkit's lookup ignores case.
		for (World w : worlds) if (w.getName().equals(name)) return w;
		return null;
	}

	public PluginManager getPluginManager() { return pm; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ScoreboardManager getScoreboardManager() { return scoreboards; }

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Size must be a multiple of 9 from 9 to 54");
		return new CraftInventory(owner, size, title);
	}

	public int broadcastMessage(String message) {
		// This sends to every online player, whereas Bukkit sends only to holders of the
		// bukkit.broadcast.user permission.
		for (CraftPlayer p : players.values()) p.sendMessage(message);
		console.sendMessage(message);
		return players.size();
	}

	public Logger getLogger() { return logger; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }

	/**
	 * Only plugin commands are known here; Bukkit also dispatches its own and vanilla commands.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] a = commandLine.split(" ");
		PluginCommand c = getPluginCommand(a[0]);
		if (c == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		try {
			c.execute(sender, a[0].toLowerCase(), Arrays.copyOfRange(a, 1, a.length));
		} catch (Throwable e) {
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin " + c.getPlugin().getDescription().getFullName(), e);
			sender.sendMessage("\u00A7cAn internal error occurred");
		}
		return true;
	}
}
