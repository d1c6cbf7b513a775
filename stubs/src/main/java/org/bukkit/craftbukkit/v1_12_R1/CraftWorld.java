// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import java.io.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;

class CraftWorld implements World {
	final CraftServer server;
	final String name;
	private final Map<List<Integer>, CraftBlock> blocks = new HashMap<>();

	CraftWorld(CraftServer server, String name) {
		this.server = server;
		this.name = name;
	}

	void save(File file) throws IOException {
		YamlConfiguration c = new YamlConfiguration();
		for (CraftBlock b : blocks.values()) {
			if (b.getType() == (b.y < 64 ? Material.STONE : Material.AIR)) continue;
			String k = b.x + "," + b.y + "," + b.z;
			BlockState s = b.getState();
			c.set(k + ".type", b.getType().name());
			if (s instanceof Sign) c.set(k + ".lines", Arrays.asList(((Sign) s).getLines()));
			if (s instanceof Skull) c.set(k + ".owner", ((Skull) s).getOwner());
		}
		c.save(file);
	}

	void load(File file) {
		YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
		for (String k : c.getKeys(false)) {
			String[] p = k.split(",");
			Block b = getBlockAt(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			b.setType(Material.valueOf(c.getString(k + ".type")));
			List<String> lines = c.getStringList(k + ".lines");
			for (int i = 0; i < lines.size(); i++) ((Sign) b.getState()).setLine(i, lines.get(i));
			if (c.getString(k + ".owner") != null) ((Skull) b.getState()).setOwner(c.getString(k + ".owner"));
		}
	}

	public String getName() { return name; }
	/**
	 * The spawn is fixed at 0.5, 64, 0.5 here, while Bukkit reads it from the world.
	 */
	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new CraftBlock(this, x, y, z)); }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

	public boolean createExplosion(double x, double y, double z, float power) {
		Location l = new Location(this, x, y, z);
		if (power > 0) explode(l, null);
		else server.out.println("[" + name + "] explosion effect at " + CraftServer.xyz(l));
		return true;
	}

	void explode(Location l, Entity source) {
		List<Block> list = new ArrayList<>();
		for (int i = 0; i < 27; i++) {
			Block b = getBlockAt(l.getBlockX() + i % 3 - 1, l.getBlockY() + i / 3 % 3 - 1, l.getBlockZ() + i / 9 - 1);
			if (b.getType() != Material.AIR) list.add(b);
		}
		EntityExplodeEvent e = new EntityExplodeEvent(source, l, list, 0.3f);
		server.pm.callEvent(e);
		if (!e.isCancelled()) for (Block b : e.blockList()) b.setType(Material.AIR);
		server.out.println("[" + name + "] explosion at " + CraftServer.xyz(l) + (e.isCancelled() ? " cancelled" : " broke " + e.blockList().size() + " blocks"));
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		// This stub can spawn only fireworks, while Bukkit spawns most entity classes.
		if (clazz != Firework.class) throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
		server.out.println("[" + name + "] firework at " + CraftServer.xyz(location));
		return clazz.cast(new CraftEntity.CraftFirework(server, location));
	}
}

class CraftBlock implements Block {
	final CraftWorld world;
	final int x, y, z;
	private Material type;
	private BlockState state;

	CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		type = y < 64 ? Material.STONE : Material.AIR;
	}

	public Material getType() { return type; }

	public void setType(Material type) {
		if (type != this.type) state = null;
		this.type = type;
	}

	/**
	 * One state object is kept per block until its type changes, so sign and skull edits apply at
	 * once. Bukkit instead returns a fresh snapshot on each call, and only update() writes it
	 * back.
	 */
	public BlockState getState() {
		if (state == null) state = type == Material.SIGN_POST || type == Material.WALL_SIGN ? new CraftSign(this) : type == Material.SKULL ? new CraftSkull(this) : new CraftBlockState(this);
		return state;
	}

	public Location getLocation() { return new Location(world, x, y, z); }
}

class CraftBlockState implements BlockState {
	final CraftBlock block;

	CraftBlockState(CraftBlock block) {
		this.block = block;
	}

	public Location getLocation() { return block.getLocation(); }
	/**
	 * This writes nothing back, unlike Bukkit, which copies the snapshot into the world.
	 */
	public boolean update() { return true; }
}

class CraftSign extends CraftBlockState implements Sign {
	private final String[] lines = { "", "", "", "" };

	CraftSign(CraftBlock block) {
		super(block);
	}

	public String[] getLines() { return lines.clone(); }
	public String getLine(int index) { return lines[index]; }
	public void setLine(int index, String line) { lines[index] = line; }
}

class CraftSkull extends CraftBlockState implements Skull {
	private String owner;

	CraftSkull(CraftBlock block) {
		super(block);
	}

	public String getOwner() { return owner; }

	public boolean setOwner(String name) {
		if (name == null || name.length() > 16) return false;
		owner = name;
		return true;
	}
}
