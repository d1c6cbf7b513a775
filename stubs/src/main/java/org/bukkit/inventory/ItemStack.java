// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		durability = damage;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public ItemMeta getItemMeta() { return meta == null ? CraftMetaItem.of(type) : meta.clone(); }
	public boolean hasItemMeta() { return meta != null; }

	/**
	 * Accepts any meta and always returns true; Bukkit returns false when the meta does not suit
	 * the material.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null || itemMeta.equals(CraftMetaItem.of(type)) ? null : itemMeta.clone();
		return true;
	}

	public boolean isSimilar(ItemStack o) { return o != null && type == o.type && durability == o.durability && Objects.equals(meta, o.meta); }
	public boolean equals(Object o) { return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o); }
	public int hashCode() { return Objects.hash(type, amount, durability, meta); }
	public String toString() { return "ItemStack{" + type + " x " + amount + "}"; }

	public ItemStack clone() {
		try {
			ItemStack s = (ItemStack) super.clone();
			if (meta != null) s.meta = meta.clone();
			return s;
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}
}
