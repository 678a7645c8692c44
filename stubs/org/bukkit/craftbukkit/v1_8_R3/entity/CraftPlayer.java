// Stand-in for the Spigot server: an online player, who keeps and prints what it is sent.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	public final List<String> messages = new ArrayList<String>();
	public final List<Packet> packets = new ArrayList<Packet>();
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	private Location location;
	private boolean op, dead;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		show(message);
	}

	/**
	 * Every permission is granted exactly when the player is op, unlike Bukkit, which also grants
	 * permissions with a default of true and permissions attached to the player.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
		show("at " + location);
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * This always succeeds and fires no event, unlike Bukkit, where a cancelled
	 * PlayerTeleportEvent makes teleport return false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		show("teleported to " + location);
		return true;
	}

	public InetSocketAddress getAddress() {
		return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
	}

	public boolean isDead() {
		return dead;
	}

	public void die() {
		dead = true;
		show("died");
	}

	public Spigot spigot() {
		return new Spigot() {
			public void respawn() {
				if (dead) {
					dead = false;
					teleport(getWorld().getSpawnLocation());
				}
			}
		};
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void receive(Packet packet) {
		packets.add(packet);
		show(packet.toString());
	}

	/** Prints a line of what happens to the player, as "[NAME] text", without colour codes. */
	public void show(String text) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(text));
	}
}
