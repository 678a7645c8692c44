/*
 * When a player held as a value in HashMapControllo dies, a task scheduled one tick later respawns
 * them and teleports them to the spawnControllato position read from the location config, so a
 * controlled player never leaves the control area through death.
 */
package me.Callenix.events;

import me.Callenix.config.Config;
import me.Callenix.config.HashMapControllo;
import me.Callenix.main.Controllo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class OnDeathEvent implements Listener {
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		
	final Player player = e.getEntity();
		
		if (HashMapControllo.containsValue(player)) { 
        // The one-tick delay runs the respawn after the death event has been fully handled,
        // instead of inside it.
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Controllo.getInstance().getPlugin(), new Runnable(){

			public void run() {
				 player.spigot().respawn();
				 // The world is looked up by its stored name, and yaw and pitch are read as ints
				 // and widened to float, so any fractional rotation in the config is dropped.
				 player.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnControllato.world")), Config.getInstance().getLocation().getDouble("spawnControllato.x"), Config.getInstance().getLocation().getDouble("spawnControllato.y"),Config.getInstance().getLocation().getDouble("spawnControllato.z"), Config.getInstance().getLocation().getInt("spawnControllato.yaw"), Config.getInstance().getLocation().getInt("spawnControllato.pitch")));
			}
        	
        }, 1);
		}
}}
