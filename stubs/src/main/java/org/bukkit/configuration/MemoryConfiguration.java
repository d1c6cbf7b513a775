// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection implements Configuration {
	public MemoryConfiguration() {}
}
