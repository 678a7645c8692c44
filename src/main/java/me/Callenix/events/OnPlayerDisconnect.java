/*
 * Ends a control session when either side quits. If a moderator (a HashMapControllo key) leaves,
 * the title effect on their controlled player is stopped and the pair is removed. If a controlled
 * player (a value) leaves, they are banned by name or by IP, depending on the BanName setting.
 * Their moderator is then told, and the pair is removed.
 */
package me.Callenix.events;

import java.net.InetSocketAddress;

import me.Callenix.commands.ControlEffects;
import me.Callenix.config.Config;
import me.Callenix.config.HashMapControllo;
import me.Callenix.main.Controllo;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnPlayerDisconnect implements Listener {

	@EventHandler
	public void onDisconnect(PlayerQuitEvent e) {

		Player player = e.getPlayer();

		if (HashMapControllo.containsKey(player)) {
			// The value is read again for the removal, which has to happen after the title is
			// stopped.
			ControlEffects.getInstance().stopTittle(HashMapControllo.getValue(player));
			HashMapControllo.removeHashMap(player, HashMapControllo.getValue(player));
		}

		// A controlled player who quits while under control is treated as leaving to avoid it and
		// gets banned.
		if (HashMapControllo.containsValue(player)) {

			ControlEffects.getInstance().stopTittle(player);

			String reason = Config.getInstance().TranslateAlternativeColor(
					Config.getInstance().getMessages().getString("Banreason"));

			if (Config.getInstance().getConfig().getBoolean("BanName")) {

				// A null expiry makes the ban permanent, and "Console" is recorded as its source.
				Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), reason, null, "Console");
				// The moderator has to be fetched before removeHashMap, because getKey depends on
				// the pair still being stored.
				Player mod = HashMapControllo.getKey(player);

				mod.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(
						Config.getInstance().getMessages().getString("modMessageOnBan"))
						.replaceAll("%p", player.getName()));

				// Removing the pair clears both sides, so later events no longer treat either
				// player as being in a session.
				HashMapControllo.removeHashMap(mod,player);

			} else if (!(Config.getInstance().getConfig().getBoolean("BanName"))) {

				// The IP ban list expects an address; fall back to the name if none is known
				InetSocketAddress address = player.getAddress();
				// getAddress can be null, for example for a connection that is already gone.
				String banTarget = (address != null && address.getAddress() != null)
						? address.getAddress().getHostAddress() : player.getName();

				Bukkit.getBanList(BanList.Type.IP).addBan(banTarget, reason, null, "Console");
				Player mod = HashMapControllo.getKey(player);

				mod.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(
						Config.getInstance().getMessages().getString("modMessageOnBan"))
						.replaceAll("%p", player.getName()));

				HashMapControllo.removeHashMap(mod,player);

			}

		}
	}
}
