package com.beldaro.oitc.config;

import com.beldaro.oitc.util.Message;
import com.beldaro.oitc.util.Placeholder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

/**
 * The texts of strings.yml; each is read with '&' colour codes and %key% placeholders.
 */
public class Strings extends Yaml {
	
	public Strings(Plugin plugin) {
		// canSave is false; the texts are only read.
		super(plugin, "strings.yml", false);
	}
	
	public ConfigString getConfigString(String path) {
		// A new ConfigString on each call, so placeholders added for one message never reach
		// another.
		return new ConfigString(getString(path));
	}
	
	public static class ConfigString {
		
		private String string;
		private List<Placeholder> placeholders = new ArrayList<Placeholder>();
		
		public ConfigString(String string) {
			this.string = string;
		}
		
		/**
		 * The text with the PREFIX and one space before it.
		 */
		public String getMessage() {
			return Message.PREFIX + " " + toString();
		}
		
		/**
		 * Fills %key% with the value when the text is read.
		 */
		public ConfigString replace(String key, Object value) {
			// The key is given without %: replace("id", 4) turns "%id%" into "4". Calls add up,
			// and for a repeated key the first call fills the text.
			placeholders.add(new Placeholder(key, value));
			return this;
		}
		
		/**
		 * Colour codes are translated before the placeholders are filled, so a value such as a
		 * chat message keeps its '&'.
		 */
		@Override
		public String toString() {
			String text = ChatColor.translateAlternateColorCodes('&', string);
			for (Placeholder placeholder : placeholders) {
				// A key that is not in the text changes nothing.
				text = text.replace("%" + placeholder.getKey() + "%", placeholder.getValue());
			}
			return text;
		}
	}
}
