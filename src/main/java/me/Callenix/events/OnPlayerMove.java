/*
 * Stops players from moving by setting each move's destination back to its origin. Controlled
 * players in HashMapControllo are held silently, while players in the Freeze set also get the
 * playerMove message.
 */
package me.Callenix.events;

import me.Callenix.commands.Freeze;
import me.Callenix.config.Config;
import me.Callenix.config.HashMapControllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class OnPlayerMove implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		
		Player player = e.getPlayer();
		
		if (HashMapControllo.containsValue(player)) {
			// The origin also holds the old yaw and pitch, so the player's view snaps back as
			// well.
			e.setTo(e.getFrom());
		}
		
		if (Freeze.freeze.contains(player)) {
			
			// The event fires on every small movement or turn, so a frozen player gets the message
			// again on each attempt.
			e.setTo(e.getFrom());
			player.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerMove")));
		}
	}

}
