/*
 * Sends packets to a player by reflection: getNMSClass finds a net.minecraft.server class in the
 * package that Controllo.getNMSVersion names, and sendPacket goes from the player's getHandle to
 * its playerConnection field and calls sendPacket(Packet) there.
 */
package me.Callenix.JSON_TITTLE;

import me.Callenix.main.Controllo;

import org.bukkit.entity.Player;

public class Reflection {

	/* Le classi di net.minecraft.server cambiano pacchetto a ogni versione, quindi si cercano per nome */
	public static Class<?> getNMSClass(String name) {
		try {
			return Class.forName("net.minecraft.server." + Controllo.getNMSVersion() + "." + name);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void sendPacket(Player player, Object packet) {
		try {
			Object handle = player.getClass().getMethod("getHandle").invoke(player);
			Object playerConnection = handle.getClass().getField("playerConnection").get(handle);
			// getMethod matches parameter types exactly, so the Packet type itself must be passed,
			// not the class of the packet being sent.
			playerConnection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(playerConnection, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
