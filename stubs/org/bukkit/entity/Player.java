// Stand-in for the Spigot server: a player, with what the plug-in asks of one.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	InetSocketAddress getAddress();

	Spigot spigot();

	abstract class Spigot {

		public abstract void respawn();
	}
}
