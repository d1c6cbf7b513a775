// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.projectiles.*;

public interface LivingEntity extends Entity, Damageable, ProjectileSource {
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
	Player getKiller();
}
