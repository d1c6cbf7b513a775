// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.HandlerList;

public class ProjectileHitEvent extends EntityEvent {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	public ProjectileHitEvent(Projectile projectile) {
		super(projectile);
	}

	public Projectile getEntity() { return (Projectile) entity; }
}
