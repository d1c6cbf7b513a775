// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.hanging;

import org.bukkit.entity.*;

public class HangingBreakByEntityEvent extends HangingBreakEvent {
	private final Entity remover;

	public HangingBreakByEntityEvent(Hanging hanging, Entity remover) {
		super(hanging);
		this.remover = remover;
	}

	public Entity getRemover() { return remover; }
}
