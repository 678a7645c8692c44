/*
 * Blocks every command from a player held as a value in HashMapControllo and tells them why with
 * the cantExeCommand message.
 */
package me.Callenix.events;

import me.Callenix.config.Config;
import me.Callenix.config.HashMapControllo;
import me.Callenix.main.Controllo;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class OnPlayerExecuteCommand implements Listener {

	@EventHandler
	public void PlayerExeCommand(PlayerCommandPreprocessEvent e) {

		Player player = e.getPlayer();

		if (HashMapControllo.containsValue(player)) {

			player.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("cantExeCommand")));
			// Cancelling at preprocess time stops the command before any executor runs, including
			// commands from other plugins.
			e.setCancelled(true);

		}
	}
}
