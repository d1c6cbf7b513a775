// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class CraftMetaItem implements ItemMeta {
	String name, owner;
	List<String> lore;
	List<FireworkEffect> effects = new ArrayList<>();
	int power;

	public static ItemMeta of(Material type) {
		return type == Material.AIR ? null : type == Material.SKULL_ITEM ? new CraftMetaSkull() : type == Material.FIREWORK ? new CraftMetaFirework() : new CraftMetaItem();
	}

	public boolean hasDisplayName() { return name != null && !name.isEmpty(); }
	public String getDisplayName() { return name; }
	public void setDisplayName(String name) { this.name = name; }
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	public CraftMetaItem clone() {
		try {
			CraftMetaItem c = (CraftMetaItem) super.clone();
			c.lore = getLore();
			c.effects = new ArrayList<>(effects);
			return c;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass()) return false;
		CraftMetaItem m = (CraftMetaItem) o;
		return Objects.equals(name, m.name) && Objects.equals(lore, m.lore) && Objects.equals(owner, m.owner) && effects.equals(m.effects) && power == m.power;
	}

	public int hashCode() { return Objects.hash(name, lore, owner, effects, power); }

	public static class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
		public boolean hasOwner() { return owner != null; }
		public String getOwner() { return owner; }

		public boolean setOwner(String owner) {
			if (owner != null && owner.length() > 16) return false;
			this.owner = owner;
			return true;
		}
	}

	public static class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
		/**
		 * Null is accepted here; Bukkit rejects it.
		 */
		public void addEffect(FireworkEffect effect) { effects.add(effect); }
		public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
		public int getPower() { return power; }

		/**
		 * No range check; Bukkit throws IllegalArgumentException below 0 or above 127.
		 */
		public void setPower(int power) { this.power = power; }
	}
}
