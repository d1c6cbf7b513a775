// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
