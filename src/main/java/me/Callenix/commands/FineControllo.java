/*
 * Handles /end, which closes a control session that the sender started. The command checks the
 * control.end permission, that all spawns are set, that the sender is a player and that a name was
 * given. It then looks the target up and confirms the target is under control. Only the controller
 * recorded in HashMapControllo may end the session. Ending it removes the pair, stops the title
 * loop and teleports both players to spawnAC.
 */
package me.Callenix.commands;

import me.Callenix.config.Config;
import me.Callenix.config.HashMapControllo;
import me.Callenix.main.Controllo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FineControllo implements CommandExecutor{
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Unlike ControlloCommand, the permission is checked inside the block, so a sender without
		// it gets the doNotHavePerm message instead of false.
		if (cmd.getName().equalsIgnoreCase("end")){
			
			if (!sender.hasPermission("control.end")) {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("doNotHavePerm")));
				return true;
			}	
			
			// Only spawnAC is used below, but all three spawns must exist before any session can
			// end.
			if (Config.getInstance().getLocation().getConfigurationSection("spawnControllato") == null || Config.getInstance().getLocation().getConfigurationSection("spawnMod") == null || Config.getInstance().getLocation().getConfigurationSection("spawnAC") == null) {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("spawnNotSet")));
				return true;
			}
			
			if (!(sender instanceof Player)) {
				sender.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("commandOnlyPlayer")));
				return true;
			}
			
			Player player = (Player) sender;
			
			// A name is required; there is no listing mode as in /control.
			if (args.length == 0) {
				player.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("specifyPlayerToEnd")));
				return true;
			}
			
			// Looked up before the argument count is checked; args[0] exists because the empty
			// case already returned.
			Player target = Bukkit.getServer().getPlayer(args[0]);
			
			if (args.length == 1) {
				if (target == null) {
					player.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerNotFound")).replaceAll("%p", args[0]));
					return true;
				}
				
				// Here the placeholder is replaced before color translation, whereas the other
				// messages translate first and then replace.
				if (!HashMapControllo.containsValue(target)) {
					player.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerNotInControl").replaceAll("%p", args[0])));
					return true;
				}
				
				// Compares the target with the player mapped to the sender, so only the player who
				// started the session can end it. Another moderator gets youAreNotController.
				if (target == HashMapControllo.getValue(player)) {			
					// The key passed is looked up from the target rather than taken as the sender,
					// though the check above makes them the same player.
					HashMapControllo.removeHashMap(HashMapControllo.getKey(target), target);
					
					// Cancels the repeating title task that ControlloCommand started for this
					// target.
					ControlEffects.getInstance().stopTittle(target);
					
					// Both players go to the same spawnAC location.
					player.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnAC.world")), Config.getInstance().getLocation().getDouble("spawnAC.x"), Config.getInstance().getLocation().getDouble("spawnAC.y"), Config.getInstance().getLocation().getDouble("spawnAC.z"), Config.getInstance().getLocation().getInt("spawnAC.yaw"), Config.getInstance().getLocation().getInt("spawnAC.pitch")));
					target.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnAC.world")), Config.getInstance().getLocation().getDouble("spawnAC.x"), Config.getInstance().getLocation().getDouble("spawnAC.y"), Config.getInstance().getLocation().getDouble("spawnAC.z"), Config.getInstance().getLocation().getInt("spawnAC.yaw"), Config.getInstance().getLocation().getInt("spawnAC.pitch")));
				
					target.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("hackNotFound")));
					return true;
				} else {
					player.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("youAreNotController")).replaceAll("%p", target.getName()));
					return true;
				}
			}
		}
		return false;
	}
	
}
