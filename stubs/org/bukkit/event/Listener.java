// Stand-in for the Spigot server: a class whose @EventHandler methods hear events.
package org.bukkit.event;

public interface Listener {
}
