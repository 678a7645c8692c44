/*
 * Plugin entry point that registers the command executors and the listeners, then loads Config.
 * The static instance lets other classes reach the chat prefixes and the Plugin handle, which is
 * used to own scheduled tasks.
 */
package me.Callenix.main;

import me.Callenix.commands.ControlloCommand;
import me.Callenix.commands.FineControllo;
import me.Callenix.commands.Freeze;
import me.Callenix.commands.Help;
import me.Callenix.commands.ReloadConfig;
import me.Callenix.commands.SpawnAC;
import me.Callenix.commands.SpawnControllato;
import me.Callenix.commands.SpawnModeratore;
import me.Callenix.config.Config;
import me.Callenix.events.OnDeathEvent;
import me.Callenix.events.OnFoodChange;
import me.Callenix.events.OnPlayerBreak;
import me.Callenix.events.OnPlayerChat;
import me.Callenix.events.OnPlayerDisconnect;
import me.Callenix.events.OnPlayerExecuteCommand;
import me.Callenix.events.OnPlayerMove;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Controllo extends JavaPlugin {
	
	/**
	 * Set only in onEnable, so getInstance returns null until the plugin is enabled.
	 */
	public static Controllo instance;
	public static Controllo getInstance() {return instance;}
	/**
	 * These initializers run when the plugin object is constructed, before onEnable. The prefixes
	 * are read once from the default plugin config, so later config reloads do not change them.
	 */
	public ConsoleCommandSender console = this.getServer().getConsoleSender();
	public String Prefisso = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("prefix"));
	public String FreezePrefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("freezePrefix"));
	private String prefissoConsole = ChatColor.BOLD + "[" + ChatColor.DARK_AQUA + ChatColor.BOLD + "Control" + ChatColor.WHITE + ChatColor.BOLD + "] ";
	private Plugin plugin;
	/**
	 * Commands and listeners are registered before Config.setup. This works only because none of
	 * them reads Config until a command or event actually fires.
	 */
	public void onEnable() {
		this.plugin = this;
		instance = this;
		registerCommand();
		registerEvents();
		Config.getInstance().setup(this);
		console.sendMessage(prefissoConsole + ChatColor.GREEN + "Plugin v. " + Config.getInstance().getDescription().getVersion() + " Successfully Enabled!");
	}
	
	public void onDisable() {
		console.sendMessage(prefissoConsole + ChatColor.RED + "Plugin Disabled!");
	}
	
	/**
	 * Each command name has to be declared in the plugin description, because getPluginCommand
	 * finds only declared commands.
	 */
	public static void registerCommand() {
		Bukkit.getServer().getPluginCommand("control").setExecutor(new ControlloCommand());
		Bukkit.getServer().getPluginCommand("end").setExecutor(new FineControllo());
		Bukkit.getServer().getPluginCommand("freeze").setExecutor(new Freeze());
		Bukkit.getServer().getPluginCommand("spawncontrolled").setExecutor(new SpawnControllato());
		Bukkit.getServer().getPluginCommand("spawnmod").setExecutor(new SpawnModeratore());
		Bukkit.getServer().getPluginCommand("spawnAC").setExecutor(new SpawnAC());
		Bukkit.getServer().getPluginCommand("helpcontrol").setExecutor(new Help());
		Bukkit.getServer().getPluginCommand("creload").setExecutor(new ReloadConfig());
	}
	public void registerEvents() {
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerMove(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerChat(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerExecuteCommand(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnDeathEvent(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerDisconnect(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnPlayerBreak(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new OnFoodChange(), this);
	}
	
	/**
	 * Returns the server implementation's package name from its first 'v' to the end, which is the
	 * versioned package segment.
	 */
	public static String getNMSVersion() {
		int inizio =Bukkit.getServer().getClass().getPackage().getName().indexOf("v");
		return Bukkit.getServer().getClass().getPackage().getName().substring(inizio);
	}
	/**
	 * Returns the same object as this, set in onEnable. OnDeathEvent passes it to the scheduler as
	 * the owner of the task.
	 */
	public Plugin getPlugin() {
		return plugin;
	}
	
	
	
	
}
