package com.beldaro.oitc.util;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Sets the display name and lore of an item; build() puts them on it.
 */
public class ItemStackBuilder {
	
	private ItemStack itemStack;
	private ItemMeta itemMeta;
	
	public ItemStackBuilder(ItemStack itemStack) {
		this.itemStack = itemStack;
		// getItemMeta gives a copy, so the changes reach the item only in build.
		this.itemMeta = itemStack.getItemMeta();
	}
	
	public ItemStack build() {
		itemStack.setItemMeta(itemMeta);
		// Returns the same ItemStack that was passed in, not a new one.
		return itemStack;
	}
	
	public ItemStackBuilder setDisplayName(String displayName) {
		itemMeta.setDisplayName(displayName);
		return this;
	}
	
	public ItemStackBuilder setLore(String... lore) {
		itemMeta.setLore(Arrays.asList(lore));
		return this;
	}
}
