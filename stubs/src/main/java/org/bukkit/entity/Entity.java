// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.entity.*;

public interface Entity {
	Location getLocation();
	World getWorld();
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	UUID getUniqueId();
	void remove();
	EntityDamageEvent getLastDamageCause();
}
