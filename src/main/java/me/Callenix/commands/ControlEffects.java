/*
 * Repeats the configured control title and subtitle on a controlled player until stopped. Text and
 * timings are read from Config once, when the class loads. controlTittle schedules a repeating
 * task and records its id per player in tittleTask. stopTittle removes that id and cancels the
 * task, so each start should be paired with one stop.
 */
package me.Callenix.commands;

import java.util.HashMap;

import me.Callenix.JSON_TITTLE.Tittle_Sender;
import me.Callenix.config.Config;
import me.Callenix.main.Controllo;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ControlEffects {

	private static String tittle = Config.getInstance().TranslateAlternativeColor(Config.getInstance().getConfig().getString("controlloTittle"));
	private static String subTittle = Config.getInstance().TranslateAlternativeColor(Config.getInstance().getConfig().getString("controlloSubTitle"));
	
	/**
	 * Config values are in seconds and are multiplied by 20 to get server ticks; fadeIn 1, stayIn
	 * 3 and fadeOut 1 give 20, 60 and 20.
	 */
	private static int fadeIn = Config.getInstance().getConfig().getInt("fadeIn") * 20;
	private static int stayIn = Config.getInstance().getConfig().getInt("stayIn") * 20;
	private static int fadeOut = Config.getInstance().getConfig().getInt("fadeOut") * 20;

	Plugin plugin = Controllo.getInstance().getPlugin();
	/**
	 * Maps each controlled player to the id of the repeating task that shows their title.
	 */
	private HashMap<Player, Integer> tittleTask = new HashMap<Player, Integer>();
	
	private static ControlEffects instance = new ControlEffects();
	
	public static ControlEffects getInstance() {
		return instance;
	}
	
	public void controlTittle(Player target) {				
		
		// The first run waits waitToShow ticks, read without the ×20 scaling. After that the
		// period is fadeIn+stayIn+fadeOut, for example 20+60+20 = 100 ticks, so a new title starts
		// as the previous one finishes fading. Putting a second task for the same player replaces
		// the stored id without cancelling the older task.
		tittleTask.put(target, plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
			
				String colorTitle = ChatColor.translateAlternateColorCodes('&', tittle);
				String colorSubTitle = ChatColor.translateAlternateColorCodes('&', subTittle);
				
				Tittle_Sender.instance.sendTittleAndSubTittle(target, tittle, subTittle, colorTitle, colorSubTitle, fadeIn, stayIn, fadeOut);		
			
			}
		}, Config.getInstance().getConfig().getInt("waitToShow"), (fadeIn+stayIn+fadeOut)));
			
	}	
	

	/**
	 * The entry is removed as the task is cancelled, so a player must have been started by
	 * controlTittle and not already stopped.
	 */
	public void stopTittle(Player target) {
		plugin.getServer().getScheduler().cancelTask(tittleTask.remove(target));
	}
	
}
