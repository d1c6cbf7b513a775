// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	public enum DamageCause {
		ENTITY_ATTACK, PROJECTILE, FALL, SUICIDE
	}

	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public void setDamage(double damage) { this.damage = damage; }
	/**
	 * Returns the stored damage as is, while Bukkit applies armor and other damage modifiers to
	 * the base damage.
	 */
	public double getFinalDamage() { return damage; }
}
