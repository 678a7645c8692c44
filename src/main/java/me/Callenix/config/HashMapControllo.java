/*
 * Tracks, in one static map shared by the whole plug-in, which moderator controls which player.
 * The map is keyed by moderator, so a moderator has at most one controlled player at a time.
 * Lookups by player scan the values.
 */
package me.Callenix.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class HashMapControllo {

	/* Le coppie moderatore (chiave) e giocatore sotto controllo (valore) */
	private static HashMap<Player, Player> controlli = new HashMap<Player, Player>();

	public static void putHashMap(Player moderatore, Player player) {
		// Putting a moderator again replaces the player they controlled before.
		controlli.put(moderatore, player);
	}

	public static void removeHashMap(Player moderatore, Player player) {
		// Removes the pair only while the moderator is still paired with this player.
		controlli.remove(moderatore, player);
	}

	public static boolean containsKey(Player moderatore) {
		return controlli.containsKey(moderatore);
	}

	public static boolean containsValue(Player player) {
		return controlli.containsValue(player);
	}

	public static Player getValue(Player moderatore) {
		return controlli.get(moderatore);
	}

	public static Player getKey(Player player) {
		for (Map.Entry<Player, Player> controllo : controlli.entrySet())
			if (controllo.getValue() == player)
				return controllo.getKey();
		return null;
	}

	/* I nomi dei giocatori sotto controllo, o null se nessuno lo è */
	public static String getAllValues() {
		if (controlli.isEmpty())
			return null;
		List<String> nomi = new ArrayList<String>();
		for (Player player : controlli.values())
			nomi.add(player.getName());
		// Example: Bob and Carl under control give "Bob, Carl", in the HashMap's iteration order,
		// which is not fixed.
		return String.join(", ", nomi);
	}

}
