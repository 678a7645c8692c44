/*
 * Handles /control, which starts a control session between the sender and a target player. With no
 * arguments it lists who is under control. With one name it checks several things: the target is
 * online, is not the sender, and is not already controlled by anyone. It then records the pair in
 * HashMapControllo, moves the target to spawnControllato and the sender to spawnMod, and starts
 * the repeating title through ControlEffects. If the sender was already controlling someone, that
 * player's title loop is stopped first.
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

public class ControlloCommand implements CommandExecutor {
			
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// The name and the control.exe permission are tested together, so a sender without the
		// permission falls through to return false.
		if (cmd.getName().equalsIgnoreCase("control") && sender.hasPermission("control.exe")){								
			
			if (!sender.hasPermission("control.exe")) {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("doNotHavePerm")));
				return true;
			}
			
			// All three spawns are required here, including spawnAC, because FineControllo later
			// sends both players to spawnAC.
			if (Config.getInstance().getLocation().getConfigurationSection("spawnControllato") == null || Config.getInstance().getLocation().getConfigurationSection("spawnMod") == null || Config.getInstance().getLocation().getConfigurationSection("spawnAC") == null) {
				sender.sendMessage(Controllo.instance.Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("spawnNotSet")));
				return true;
			}
			
			if (!(sender instanceof Player)) {
				sender.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("commandOnlyPlayer")));
				return true;
			}
			
			Player player = (Player) sender;
			
			// A null result from getAllValues is taken to mean nobody is under control; any other
			// result is appended to the prefix as text.
			if(args.length == 0) {
				if (HashMapControllo.getAllValues() == null) {
					sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().getMessages().getString("noOneInControl"));
					return true;
				} else {
					sender.sendMessage(Controllo.getInstance().Prefisso + HashMapControllo.getAllValues());
					return true;
				}
			}
			
			// Reached only when args has at least one element. The name lookup uses the deprecated
			// string overload, which is why the method suppresses deprecation warnings.
			Player target = Bukkit.getServer().getPlayer(args[0]);		
			
			// Two or more arguments skip this block and end in return false.
			if (args.length == 1) {
				if (target == null) {
					sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerNotFound")).replaceAll("%p", args[0]));	
					return true;
				}
				
				if (sender == target) {
					sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerEqualsTarget")));
					return true;
				}
				
				// Checked against all current pairs, so one target can have only one controller at
				// a time.
				if (HashMapControllo.containsValue(target)) {
					sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("playerIsInControl")).replaceAll("%p", target.getName()));
					return true;
				}
				
				// This must run before putHashMap, because afterwards getValue(player) would
				// return the new target and the old target's title loop would keep running.
				if (HashMapControllo.containsKey(player)) {
					ControlEffects.getInstance().stopTittle(HashMapControllo.getValue(player));
				}
				
				HashMapControllo.putHashMap(player, target);			
				Config.getInstance().TranslateAlternativeColorList("controloMessage", target);
				
				// The Location is built from the saved world name, x, y and z, with yaw and pitch
				// read as ints from the location file.
				target.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnControllato.world")), Config.getInstance().getLocation().getDouble("spawnControllato.x"), Config.getInstance().getLocation().getDouble("spawnControllato.y"), Config.getInstance().getLocation().getDouble("spawnControllato.z"), Config.getInstance().getLocation().getInt("spawnControllato.yaw"), Config.getInstance().getLocation().getInt("spawnControllato.pitch")));
				player.teleport(new Location(Bukkit.getServer().getWorld(Config.getInstance().getLocation().getString("spawnMod.world")), Config.getInstance().getLocation().getDouble("spawnMod.x"), Config.getInstance().getLocation().getDouble("spawnMod.y"), Config.getInstance().getLocation().getDouble("spawnMod.z"), Config.getInstance().getLocation().getInt("spawnMod.yaw"), Config.getInstance().getLocation().getInt("spawnMod.pitch")));
										
				// Started last, after both teleports, so the title loop begins once the target has
				// reached the control spawn.
				ControlEffects.getInstance().controlTittle(target);	
				
				return true;
			}
		}
		
		return false;	
		
	}

}
