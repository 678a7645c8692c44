// Stand-in for the Spigot server: the base of a plug-in's main class; it knows its server, plugin.yml and data folder from the start.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private static Server loadingServer;
	private static PluginDescriptionFile loadingDescription;
	private static File loadingDataFolder;

	private final Server server = loadingServer;
	private final PluginDescriptionFile description = loadingDescription;
	private final File dataFolder = loadingDataFolder;
	private FileConfiguration config;

	/** The server calls this before it creates the main class, whose constructor then takes these. */
	public static void prepare(Server server, PluginDescriptionFile description, File dataFolder) {
		loadingServer = server;
		loadingDescription = description;
		loadingDataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/** Reads the data folder's config.yml or, while there is none, the jar's. */
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		// The jar's copy is used only when the file is missing; Bukkit always loads the file and
		// adds the jar's copy as defaults.
		config = file.exists() ? YamlConfiguration.loadConfiguration(file)
				: YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8));
	}

	public void saveResource(String path, boolean replace) {
		File file = new File(dataFolder, path);
		if (file.exists() && !replace)
			return;
		file.getParentFile().mkdirs();
		try (InputStream in = getResource(path)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private InputStream getResource(String path) {
		return getClass().getClassLoader().getResourceAsStream(path);
	}
}
