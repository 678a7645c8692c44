// Stand-in for the Spigot server: the server, which loads the plug-in of plugin.yml and takes one console line at a time.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {

	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<BanList.Type, BanList> banLists = new EnumMap<BanList.Type, BanList>(BanList.Type.class);
	private final JavaPlugin plugin;

	/** Loads the plug-in that plugin.yml names, with its data folder in plugins/ under the folder, and enables it. */
	public CraftServer(File folder) throws IOException, ReflectiveOperationException {
		Bukkit.setServer(this);
		for (BanList.Type type : BanList.Type.values())
			banLists.put(type, new BanList());
		URL pluginYml = getClass().getClassLoader().getResource("plugin.yml");
		PluginDescriptionFile description = new PluginDescriptionFile(pluginYml.openStream());
		for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), (String) command.getValue().get("usage")));
		JavaPlugin.prepare(this, description, new File(folder, "plugins/" + description.getName()));
		plugin = (JavaPlugin) new PluginClassLoader(new URL(pluginYml, ".")).loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Player getPlayer(String name) {
		// Needs the whole name, in any case; Spigot's getPlayer also falls back to an online name
		// that starts with it.
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public BanList getBanList(BanList.Type type) {
		return banLists.get(type);
	}

	public void stop() {
		// Only disables the plug-in; Spigot's stop also kicks the players and saves the worlds.
		plugin.onDisable();
	}

	/** Runs one console line; the README lists them. */
	public void execute(String line) {
		String[] words = line.trim().split(" +", 3);
		String rest = line.trim().substring(words[0].length()).trim();
		switch (words[0]) {
		case "join":
			CraftPlayer joining = new CraftPlayer(words[1], world.getSpawnLocation());
			// Only name bans are checked and no join event is fired; Spigot also turns away banned
			// addresses and fires PlayerJoinEvent.
			String reason = banLists.get(BanList.Type.NAME).getReason(words[1]);
			if (reason == null)
				players.put(words[1].toLowerCase(), joining);
			joining.show(reason == null ? "joined" : "is banned: " + reason);
			return;
		case "op":
			online(words[1]).setOp(true);
			return;
		case "quit":
			fire(new PlayerQuitEvent(online(words[1])));
			players.remove(words[1].toLowerCase()).show("left");
			return;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--)
				scheduler.tick();
			return;
		case "console":
			dispatch(console, rest);
			return;
		}
		CraftPlayer player = online(words[0]);
		if (rest.startsWith("/")) {
			if (!fire(new PlayerCommandPreprocessEvent(player)))
				dispatch(player, rest);
		} else if (words[1].equals("chat")) {
			if (!fire(new AsyncPlayerChatEvent(player, words[2])))
				for (CraftPlayer other : players.values())
					other.sendMessage("<" + player.getName() + "> " + words[2]);
		} else if (words[1].equals("move")) {
			String[] xyz = words[2].split(" +");
			PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), new Location(player.getWorld(), Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
			fire(move);
			// The player moves to getTo even when a listener cancelled the event; Spigot sends the
			// player of a cancelled move back to the from location.
			player.setLocation(move.getTo());
		} else if (words[1].equals("break")) {
			player.show(fire(new BlockBreakEvent(player)) ? "break cancelled" : "broke a block");
		} else if (words[1].equals("hunger")) {
			player.show(fire(new FoodLevelChangeEvent(player)) ? "hunger cancelled" : "got hungrier");
		} else if (words[1].equals("die")) {
			player.die();
			fire(new PlayerDeathEvent(player));
		} else {
			throw new IllegalArgumentException("Unknown action: " + line);
		}
	}

	/** Runs a command line, with or without its slash, as the sender; when the executor returns false, the sender gets the usage. */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null)
			sender.sendMessage("Unknown command.");
		else
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** Fires the event and tells whether a listener cancelled it. */
	private boolean fire(Event event) {
		pluginManager.callEvent(event);
		return event.isCancelled();
	}

	private CraftPlayer online(String name) {
		CraftPlayer player = players.get(name.toLowerCase());
		if (player == null)
			throw new IllegalArgumentException("No player online of the name " + name);
		return player;
	}

	/** Starts the server in the folder server/ and reads console lines until "stop" or the end of the input. */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			try {
				if (!line.trim().isEmpty())
					server.execute(line);
			} catch (RuntimeException e) {
				System.out.println(e);
			}
		}
		server.stop();
	}

	/** Spigot loads each plug-in in a class loader of its own; as the plug-in's classes are on the classpath here too, this one looks in the plug-in's folder first. */
	private static class PluginClassLoader extends URLClassLoader {

		private PluginClassLoader(URL folder) {
			super(new URL[] { folder }, CraftServer.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (name.startsWith("org.bukkit.") || name.startsWith("net.minecraft."))
				return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				try {
					return loaded != null ? loaded : findClass(name);
				} catch (ClassNotFoundException e) {
					return super.loadClass(name, resolve);
				}
			}
		}
	}
}
