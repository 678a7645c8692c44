/*
 * Takes chat between the two sides of a HashMapControllo pair out of public chat and relays it
 * privately. The other side gets the plugin prefix plus the text, and the sender sees their own
 * text after the contrlChatPrefix message.
 */
package me.Callenix.events;

import me.Callenix.config.Config;
import me.Callenix.config.HashMapControllo;
import me.Callenix.main.Controllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class OnPlayerChat implements Listener {

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e) {

		Player playerSender = e.getPlayer();

		// The sender is a controlled player, so getKey returns their moderator.
		if (HashMapControllo.containsValue(playerSender)) {

			String message = e.getMessage();
			e.setCancelled(true);

			Player target = HashMapControllo.getKey(playerSender);

			target.sendMessage(Controllo.getInstance().Prefisso + message);

			playerSender.sendMessage(Config.getInstance().TranslateAlternativeColor(
					Config.getInstance().getMessages().getString("contrlChatPrefix")) + message);

		} else if(HashMapControllo.containsKey(playerSender)) {
			// Cancelling the event keeps the text out of public chat, so only the pair ever sees
			// it.
			String message = e.getMessage();
			e.setCancelled(true);

			// The sender is a moderator here, so getValue returns the player they are controlling.
			Player target = HashMapControllo.getValue(playerSender);

			target.sendMessage(Controllo.getInstance().Prefisso + message);

			playerSender.sendMessage(Config.getInstance().TranslateAlternativeColor(
					Config.getInstance().getMessages().getString("contrlChatPrefix")) + message);

			}
	}
}
