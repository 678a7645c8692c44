// Stand-in for the Spigot server: a plug-in, as the server and Controllo's Config see it.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	Server getServer();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	void reloadConfig();

	void saveResource(String path, boolean replace);
}
