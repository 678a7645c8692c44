/*
 * Stops the hunger level from changing for any player held as a value in HashMapControllo.
 */
package me.Callenix.events;

import me.Callenix.config.HashMapControllo;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class OnFoodChange implements Listener {

	@EventHandler
	public void changeLevel(FoodLevelChangeEvent e) {
		HumanEntity entity = e.getEntity();

		// Only players can be entries in HashMapControllo, so other human entities are left
		// untouched.
		if (entity instanceof Player) {
			Player p = (Player) entity;
			if (HashMapControllo.containsValue(p)) {
				e.setCancelled(true);
			}

		}

	}

}
