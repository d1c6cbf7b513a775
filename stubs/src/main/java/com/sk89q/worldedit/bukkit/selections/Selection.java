// Stand-in of the WorldEdit 6 API.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.*;

public interface Selection {
	Location getMinimumPoint();
	Location getMaximumPoint();
}
