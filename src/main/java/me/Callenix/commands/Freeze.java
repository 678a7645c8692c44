/*
 * Handles /freeze, which toggles players in a shared list of frozen players. With no arguments it
 * lists the frozen names. With one name it checks that the target is online and is not the sender.
 * If the target is already in the list, the command removes them and tells both players. Otherwise
 * it adds the target, snaps them to whole-number coordinates and tells both players.
 */
package me.Callenix.commands;

import java.util.ArrayList;

import me.Callenix.config.Config;
import me.Callenix.main.Controllo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor{
	
	/**
	 * Public and static, so any code holding the class can read or change who is frozen;
	 * membership is by Player object.
	 */
	public static ArrayList<Player> freeze = new ArrayList<Player>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
	
		if (cmd.getName().equalsIgnoreCase("freeze")) {		

			if (!sender.hasPermission("control.freeze")) {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("doNotHavePerm")));
				return true;
			}
			
			if (!(sender instanceof Player)) {
				sender.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("commandOnlyPlayer")));
				return true;
			}
						
			Player player = (Player) sender;		

			if (args.length == 0) {
				if (freeze.isEmpty()) {
					player.sendMessage(Controllo.getInstance().FreezePrefix + Config.getInstance().getMessages().getString("noOneFreeze"));
					return true;
				} else {
					// Each name is followed by a comma and space, including the last one: freezing
					// two players prints "Alex, Sam, ".
					StringBuilder str = new StringBuilder();
					
					/* String è immutabile, quindi ogni volta che si concatena una stringa, un altro oggetto viene generato per poi essere eliminato*/
					
					for (int i = 0; i < freeze.size(); i++)
						str.append(freeze.get(i).getName() + ", ");
					
					player.sendMessage(Controllo.getInstance().FreezePrefix + str.toString());
					return true;
				}
			}
						
			// Two or more arguments skip this block and end in return false.
			if (args.length == 1) {
							
				Player target = Bukkit.getPlayer(args[0]);
				
				if (target == null) {
					sender.sendMessage(Controllo.getInstance().FreezePrefix + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerNotFound")).replaceAll("%p", args[0]));		
					return true;
				}
				
				if (player == target) {
					sender.sendMessage(Controllo.getInstance().FreezePrefix + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerEqualFreeze")));		
					return true;
				}
			
				// A second /freeze on the same player undoes the first.
				if (freeze.contains(target)) {
					freeze.remove(target);
					player.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerUnFreezedSender")).replaceAll("%p", args[0]));	
					target.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerUnfreezed")));
					
					return true;
				}
				
				freeze.add(target);		
				// The (int) casts truncate toward zero, so x 12.8 becomes 12 and x -3.7 becomes
				// -3. This Location constructor takes no yaw or pitch, so the target's facing is
				// reset as well.
				target.teleport(new Location(target.getWorld(), (int) target.getLocation().getX(), (int) target.getLocation().getY(), (int) target.getLocation().getZ()));
				// Freeze and unfreeze messages are sent without FreezePrefix, unlike the listing
				// and error messages.
				player.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerFreezedSender")).replaceAll("%p", args[0]));
				target.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerFreezed")));		
			
				return true;
			}
									
		}
		return false;
	}
	
}
