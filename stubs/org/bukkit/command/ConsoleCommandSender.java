// Stand-in for the Spigot server: the console, which holds every permission and keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

	public final List<String> messages = new ArrayList<String>();

	public String getName() {
		return "Console";
	}

	public void sendMessage(String message) {
		// The console keeps each message here; Spigot's console only logs it.
		messages.add(message);
		System.out.println("[Console] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
