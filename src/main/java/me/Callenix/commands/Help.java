/*
 * Prints the plugin's command list between a top and a bottom border for senders with
 * control.help. The list text is fixed in code; only the no-permission message comes from the
 * messages file.
 */
package me.Callenix.commands;

import me.Callenix.config.Config;
import me.Callenix.main.Controllo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Help implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Without control.help the whole block is skipped and false is returned.
		if (cmd.getName().equalsIgnoreCase("helpcontrol") && sender.hasPermission("control.help")) {
			
			if (sender.hasPermission("control.help")) {
				// The top border already holds the plugin title, so the list lines follow it
				// directly.
				sender.sendMessage(corniceSup());
				sender.sendMessage(ChatColor.DARK_AQUA + "Control" + ChatColor.WHITE + ": Command to begin a control!");
				sender.sendMessage(ChatColor.DARK_AQUA + "End" + ChatColor.WHITE + ": Command to end a control!");
				sender.sendMessage(ChatColor.DARK_AQUA + "Freeze" + ChatColor.WHITE + ": command to freeze a player!");
				sender.sendMessage(ChatColor.DARK_AQUA + "SpawnControl" + ChatColor.WHITE + ": Command to set the controled spawn!");
				sender.sendMessage(ChatColor.DARK_AQUA + "SpawnMod" + ChatColor.WHITE + ": Command to set the mod spawn!");				
				sender.sendMessage(ChatColor.DARK_AQUA + "SpawnAC" + ChatColor.WHITE + ": Command to set the spawn after control!");
				sender.sendMessage(ChatColor.DARK_AQUA + "Creload" + ChatColor.WHITE + ": Command to reload the config!");				
				sender.sendMessage(ChatColor.DARK_AQUA + "HelpControl" + ChatColor.WHITE + ": Command to see the command list!");
				sender.sendMessage(corniceInf());
			} else {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("doNotHavePerm")));
				return true;
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Starting with "" turns the concatenation into a String, so the ChatColor values are added
	 * through their string form; the color codes are placed before each segment they style.
	 */
	public static String corniceSup() {
		return "" + ChatColor.DARK_GREEN + ChatColor.STRIKETHROUGH + "==========" + ChatColor.WHITE + "[" + ChatColor.DARK_AQUA + "Controllo" + ChatColor.WHITE + "]" + ChatColor.DARK_GREEN + ChatColor.STRIKETHROUGH + "==========";
	}

	/**
	 * The bottom border is a single struck-through line in dark green.
	 */
	public static String corniceInf() {
		return "" + ChatColor.DARK_GREEN + ChatColor.STRIKETHROUGH + "===============================";
	}
	
}
