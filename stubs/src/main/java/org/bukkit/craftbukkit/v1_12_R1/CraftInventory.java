// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;

class CraftInventory implements Inventory {
	final ItemStack[] items;
	final InventoryHolder holder;
	final String title;

	CraftInventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public String getTitle() { return title; }
	public ItemStack getItem(int index) { return items[index]; }
	public ItemStack[] getContents() { return items.clone(); }
	public void clear() { Arrays.fill(items, null); }
	public boolean contains(Material material) { return !all(material).isEmpty(); }

	void take(int index) {
		if (items[index].getAmount() > 1) items[index].setAmount(items[index].getAmount() - 1);
		else items[index] = null;
	}

	public HashMap<Integer, ItemStack> all(Material material) {
		HashMap<Integer, ItemStack> m = new HashMap<>();
		for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].getType() == material) m.put(i, items[i]);
		return m;
	}
	public InventoryHolder getHolder() { return holder; }

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < add.length; n++) {
			ItemStack s = add[n].clone();
			while (s.getAmount() > 0) {
				int i = free(s);
				if (i < 0) {
					left.put(n, s);
					break;
				}
				if (items[i] == null) {
					items[i] = s.clone();
					items[i].setAmount(0);
				}
				// Every stack caps at 64; Bukkit also honours the item's own limit, such as 16 for
				// ender pearls or 1 for bows.
				int k = Math.min(s.getAmount(), 64 - items[i].getAmount());
				items[i].setAmount(items[i].getAmount() + k);
				s.setAmount(s.getAmount() - k);
			}
		}
		return left;
	}

	private int free(ItemStack s) {
		for (int i = 0; i < items.length; i++) if (items[i] != null && items[i].isSimilar(s) && items[i].getAmount() < 64) return i;
		for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
		return -1;
	}
}

class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
	final ItemStack[] armor = new ItemStack[4];
	int held;

	CraftInventoryPlayer(HumanEntity player) {
		super(player, 36, "Inventory");
	}

	public HumanEntity getHolder() { return (HumanEntity) holder; }

	public void setArmorContents(ItemStack[] items) {
		Arrays.fill(armor, null);
		// Arrays over four are cut; Bukkit throws IllegalArgumentException.
		for (int i = 0; items != null && i < Math.min(4, items.length); i++) armor[i] = items[i] == null ? null : items[i].clone();
	}

	public ItemStack getItemInHand() {
		ItemStack i = items[held];
		return i == null ? new ItemStack(Material.AIR) : i;
	}

	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot must be 0 to 8");
		held = slot;
	}

	public void clear() {
		super.clear();
		Arrays.fill(armor, null);
	}
}
