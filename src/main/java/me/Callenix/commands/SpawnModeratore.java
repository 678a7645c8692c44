/*
 * Serves /spawnmod, saving the sender's position under spawnMod in location.yml.
 */
package me.Callenix.commands;

public class SpawnModeratore extends SpawnControllato {

	public SpawnModeratore() {
		super("spawnmod", "spawnMod");
	}

}
