// Stand-in for the Spigot server: a packet that the server sends to a player's client.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
