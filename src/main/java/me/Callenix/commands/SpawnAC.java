/*
 * Serves /spawnAC, saving the sender's position under spawnAC in location.yml.
 */
package me.Callenix.commands;

public class SpawnAC extends SpawnControllato {

	public SpawnAC() {
		super("spawnAC", "spawnAC");
	}

}
