// Stand-in of the Bukkit 1.12 API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends MemoryConfiguration {
	public FileConfiguration() {}

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();

	public void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException {
		load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
	}

	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringBuilder b = new StringBuilder();
		try (Reader r = reader) {
			char[] buf = new char[4096];
			// Keeps line endings as read; Bukkit rebuilds the text line by line, ending each with
			// a newline.
			for (int n; (n = r.read(buf)) > 0;) b.append(buf, 0, n);
		}
		loadFromString(b.toString());
	}

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
