// Stand-in for the Spigot server: a human in the world.
package org.bukkit.entity;

public interface HumanEntity {
}
