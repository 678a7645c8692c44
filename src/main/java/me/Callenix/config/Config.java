/*
 * Keeps the plug-in's three YAML files in one shared instance. setup must run first: it copies the
 * bundled config.yml and messages.yml into the data folder when they are absent, creates
 * location.yml, and loads messages and locations. Until then getMessages and getLocation return
 * null and the calls that go through plugin throw. config.yml is read through the plug-in's own
 * getConfig, while the other two files are loaded here, reloaded on demand, and saveLocation
 * writes positions back to location.yml at once.
 */
package me.Callenix.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class Config {

	/**
	 * Created when the class loads, so getInstance never returns null, but the instance is empty
	 * until setup.
	 */
	private static Config instance = new Config();

	private Plugin plugin;
	private File messagesFile;
	private File locationFile;
	private FileConfiguration messages;
	private FileConfiguration location;

	public static Config getInstance() {
		return instance;
	}

	/* Mette config.yml e messages.yml nella cartella del plugin se mancano, crea location.yml vuoto e li carica */
	public void setup(Plugin plugin) {
		this.plugin = plugin;
		if (!new File(plugin.getDataFolder(), "config.yml").exists())
			plugin.saveResource("config.yml", false);
		messagesFile = new File(plugin.getDataFolder(), "messages.yml");
		if (!messagesFile.exists())
			plugin.saveResource("messages.yml", false);
		locationFile = new File(plugin.getDataFolder(), "location.yml");
		try {
			// createNewFile leaves an existing file alone, so spawns saved earlier are kept; a new
			// file is empty and loads as an empty configuration.
			locationFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		reloadMessages();
		reloadLocation();
	}

	public FileConfiguration getConfig() {
		return plugin.getConfig();
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	public FileConfiguration getLocation() {
		return location;
	}

	public void reloadConfig() {
		plugin.reloadConfig();
	}

	public void reloadMessages() {
		// The field gets a new object, so a configuration taken from getMessages before a reload
		// keeps the old values.
		messages = YamlConfiguration.loadConfiguration(messagesFile);
	}

	public void reloadLocation() {
		location = YamlConfiguration.loadConfiguration(locationFile);
	}

	/* Salva in location.yml la posizione sotto il percorso dato, con le chiavi che leggono ControlloCommand, FineControllo e OnDeathEvent */
	public void saveLocation(String path, Location loc) {
		// Example: path spawnMod and a location at 2, 64, 2 in the world named world give
		// spawnMod.world: world, spawnMod.x: 2.0, spawnMod.y: 64.0 and so on.
		location.set(path + ".world", loc.getWorld().getName());
		location.set(path + ".x", loc.getX());
		location.set(path + ".y", loc.getY());
		location.set(path + ".z", loc.getZ());
		location.set(path + ".yaw", loc.getYaw());
		location.set(path + ".pitch", loc.getPitch());
		try {
			// The whole in-memory configuration is written back on each call. When writing fails,
			// the error is only printed and the new values stay in memory.
			location.save(locationFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String TranslateAlternativeColor(String text) {
		// Only an & followed by a colour or format code character becomes a colour code; any other
		// & stays as typed.
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public void TranslateAlternativeColorList(String path, Player player) {
		// A path that is missing or does not hold a list sends nothing.
		for (String line : messages.getStringList(path))
			player.sendMessage(TranslateAlternativeColor(line));
	}

	public PluginDescriptionFile getDescription() {
		return plugin.getDescription();
	}

}
