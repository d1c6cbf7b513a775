// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}
