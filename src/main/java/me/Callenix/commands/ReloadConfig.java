/*
 * Handles /creload: for senders with control.reload, it reloads the messages, location and main
 * config through Config and confirms the reload. Values that ControlEffects copied into static
 * fields when it loaded are not read again by this command.
 */
package me.Callenix.commands;

import me.Callenix.config.Config;
import me.Callenix.main.Controllo;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadConfig implements CommandExecutor {

	Player player;
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
			
		if (cmd.getName().equalsIgnoreCase("creload")) {
			
			// Messages are reloaded first, location second and the main config last; each uses its
			// own Config reload method.
			if (sender.hasPermission("control.reload")) {
				Config.getInstance().reloadMessages();
				Config.getInstance().reloadLocation();
				Config.getInstance().reloadConfig();
				
				// The confirmation text is fixed in code and colored with the BungeeCord ChatColor
				// imported above.
				sender.sendMessage(Controllo.getInstance().Prefisso + ChatColor.GREEN + "Config Reloaded!");
				return true;
			} else {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("doNotHavePerm")));
				return true;
			}
			
		}
			
		return false;
	}

}
