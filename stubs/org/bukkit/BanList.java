// Stand-in for the Spigot server: a ban list, by name or by address.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {

	public enum Type {
		NAME, IP
	}

	private final Map<String, String> reasons = new HashMap<String, String>();

	public void addBan(String target, String reason, Date expires, String source) {
		// The expiry and source are dropped here; Spigot keeps them in the ban entry.
		reasons.put(target, reason);
	}

	/** The reason of the target's ban, or null when the target is not banned. */
	public String getReason(String target) {
		return reasons.get(target);
	}
}
