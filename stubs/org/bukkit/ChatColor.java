// Stand-in for the Spigot server: Minecraft's colour and format codes.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), GREEN('a'), RED('c'), WHITE('f'), STRIKETHROUGH('m'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}

	public static String stripColor(String text) {
		// Removes § plus any character; Bukkit removes only valid codes.
		return text.replaceAll("\u00a7.", "");
	}
}
