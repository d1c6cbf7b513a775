// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import org.bukkit.projectiles.*;

public interface Projectile extends Entity {
	ProjectileSource getShooter();
}
