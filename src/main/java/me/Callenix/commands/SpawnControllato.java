/*
 * Handles a spawn-setting command. A sender with the control.spawn permission who is a player has
 * their current location saved through Config under this instance's path, then gets a
 * confirmation. The no-argument constructor serves /spawncontrolled with the path
 * spawnControllato, and subclasses pass their own command and path.
 */
package me.Callenix.commands;

import me.Callenix.config.Config;
import me.Callenix.main.Controllo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnControllato implements CommandExecutor {

	/* SpawnModeratore e SpawnAC fanno lo stesso con un altro comando e un altro spawn */
	private final String comando;
	private final String spawn;

	public SpawnControllato() {
		this("spawncontrolled", "spawnControllato");
	}

	protected SpawnControllato(String comando, String spawn) {
		this.comando = comando;
		this.spawn = spawn;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// False is returned only for another command name, compared ignoring case; the server then
		// shows that command's usage line.
		if (cmd.getName().equalsIgnoreCase(comando)) {

			if (!sender.hasPermission("control.spawn")) {
				sender.sendMessage(Controllo.getInstance().Prefisso + Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("doNotHavePerm")));
				return true;
			}

			// The permission check comes first, so a console that holds every permission reaches
			// this check and gets the player-only message.
			if (!(sender instanceof Player)) {
				sender.sendMessage(Config.getInstance().TranslateAlternativeColor(Config.getInstance().getMessages().getString("commandOnlyPlayer")));
				return true;
			}

			Config.getInstance().saveLocation(spawn, ((Player) sender).getLocation());
			// The path itself is echoed, so /spawnmod replies "spawnMod set!".
			sender.sendMessage(Controllo.getInstance().Prefisso + ChatColor.GREEN + spawn + " set!");
			return true;
		}
		return false;
	}

}
