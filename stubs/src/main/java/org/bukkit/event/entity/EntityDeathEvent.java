// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.entity;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class EntityDeathEvent extends EntityEvent {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private final List<ItemStack> drops;
	private int dropExp;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp) {
		super(entity);
		this.drops = drops;
		dropExp = droppedExp;
	}

	public LivingEntity getEntity() { return (LivingEntity) entity; }
	public List<ItemStack> getDrops() { return drops; }
	public void setDroppedExp(int exp) { dropExp = exp; }
}
