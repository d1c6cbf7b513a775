// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

public enum ChatColor {
	/**
	 * Unlike Bukkit's ChatColor, this stub defines no colors.
	 */
	;

	public static final char COLOR_CHAR = '\u00A7';

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}
}
