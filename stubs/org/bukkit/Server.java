// Stand-in for the Spigot server: what the plug-in asks of the server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	Player getPlayer(String name);

	World getWorld(String name);

	BanList getBanList(BanList.Type type);
}
