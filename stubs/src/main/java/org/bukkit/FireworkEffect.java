// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
	public enum Type {
		/**
		 * Only two types; Bukkit also has STAR, BURST and CREEPER.
		 */
		BALL, BALL_LARGE
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<>();

		Builder() {}

		public Builder with(Type type) { this.type = type; return this; }
		public Builder withColor(Color... colors) { this.colors.addAll(Arrays.asList(colors)); return this; }

		public FireworkEffect build() {
			if (colors.isEmpty()) throw new IllegalStateException("Must have at least one color");
			return new FireworkEffect(type, colors);
		}
	}

	private final Type type;
	private final List<Color> colors;

	private FireworkEffect(Type type, List<Color> colors) {
		this.type = type;
		this.colors = new ArrayList<>(colors);
	}

	public static Builder builder() { return new Builder(); }
	public boolean equals(Object o) { return o instanceof FireworkEffect && ((FireworkEffect) o).type == type && ((FireworkEffect) o).colors.equals(colors); }
	public int hashCode() { return Objects.hash(type, colors); }
	public String toString() { return type + " " + colors; }
}
