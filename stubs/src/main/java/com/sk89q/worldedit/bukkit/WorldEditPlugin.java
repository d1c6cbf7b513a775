// Stand-in of the WorldEdit 6 API.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.bukkit.selections.*;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.java.*;

public class WorldEditPlugin extends JavaPlugin {
	private final Map<UUID, Selection> selections = new HashMap<>();

	public Selection getSelection(Player player) { return selections.get(player.getUniqueId()); }
	public void setSelection(Player player, Selection selection) { selections.put(player.getUniqueId(), selection); }
}
