// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.projectiles.*;

class CraftEntity implements Entity {
	final CraftServer server;
	final UUID id;
	Location loc;
	boolean dead;
	EntityDamageEvent lastDamage;

	CraftEntity(CraftServer server, Location loc, UUID id) {
		this.server = server;
		this.loc = copy(loc);
		this.id = id;
	}

	static Location copy(Location l) { return new Location(l.getWorld(), l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch()); }

	public Location getLocation() { return copy(loc); }
	public World getWorld() { return loc.getWorld(); }

	public boolean teleport(Location location) {
		// Always moves and returns true; Bukkit returns false for a dead entity or one with
		// passengers.
		loc = copy(location);
		return true;
	}

	public boolean teleport(Entity destination) { return teleport(destination.getLocation()); }
	public UUID getUniqueId() { return id; }
	public void remove() { dead = true; }
	public EntityDamageEvent getLastDamageCause() { return lastDamage; }

	static class CraftArrow extends CraftEntity implements Arrow {
		private ProjectileSource shooter;

		CraftArrow(CraftServer server, Location loc, ProjectileSource shooter) {
			super(server, loc, UUID.randomUUID());
			this.shooter = shooter;
		}

		public ProjectileSource getShooter() { return shooter; }
	}

	static class CraftFrame extends CraftEntity implements ItemFrame {
		CraftFrame(CraftServer server, Location loc) {
			super(server, loc, UUID.randomUUID());
		}
	}

	static class CraftFirework extends CraftEntity implements Firework {
		private FireworkMeta meta = (FireworkMeta) CraftMetaItem.of(Material.FIREWORK);

		CraftFirework(CraftServer server, Location loc) {
			super(server, loc, UUID.randomUUID());
		}

		public FireworkMeta getFireworkMeta() { return (FireworkMeta) meta.clone(); }

		public void setFireworkMeta(FireworkMeta meta) {
			this.meta = (FireworkMeta) meta.clone();
			// Also prints a line to server output, which Bukkit does not.
			server.out.println("[" + loc.getWorld().getName() + "] firework at " + CraftServer.xyz(loc) + ": power " + meta.getPower() + ", " + meta.getEffects());
		}
	}
}
