// Stand-in of the Bukkit 1.12 API.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.*;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);
	List<FireworkEffect> getEffects();
	int getPower();
	void setPower(int power);
}
