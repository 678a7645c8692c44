// Stand-in for the Spigot server: a world, known by its name.
package org.bukkit;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// Fixed at 0 64 0 here, where Spigot gives the world's own set spawn.
		return new Location(this, 0, 64, 0);
	}
}
