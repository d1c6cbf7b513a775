// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

public final class Color {
	public static final Color YELLOW = fromRGB(255, 255, 0);
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int red, int green, int blue) {
		// No 0–255 check; Bukkit throws IllegalArgumentException.
		return new Color(red << 16 | green << 8 | blue);
	}

	public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
	public int hashCode() { return rgb; }
	public String toString() { return String.format("Color:[rgb0x%06X]", rgb); }
}
