/*
 * Cancels block breaking for any player held as a value in HashMapControllo.
 */
package me.Callenix.events;

import me.Callenix.config.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OnPlayerBreak implements Listener {
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		
		if (HashMapControllo.containsValue(p)) {
			e.setCancelled(true);
		}
	}

}
