// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.hanging;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public abstract class HangingEvent extends Event {
	protected Hanging hanging;

	protected HangingEvent(Hanging painting) {
		hanging = painting;
	}

	public Hanging getEntity() { return hanging; }
}
