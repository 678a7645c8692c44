// Stand-in for the Spigot server: an event that the server fires and listeners may cancel.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Every event here can be cancelled, unlike Bukkit, where only Cancellable ones can.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
