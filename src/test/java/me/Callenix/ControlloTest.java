/*
 * Tests the plug-in end to end. Each test builds a new CraftServer in a JUnit temporary folder,
 * which enables the plug-in; it then joins Mod and Ann as operators and Bob as an ordinary player,
 * and drives everything through console lines. Helpers read back what a player or the console was
 * sent, with colour codes stripped, and where a player stands, printed as world x y z yaw pitch.
 * Control tests first set the three spawns with Mod standing at 1, 2 and 3 on both x and z, so
 * each spawn can be told apart by its coordinates.
 */
package me.Callenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.BanList;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server, which loads Controllo from plugin.yml, and acts through console lines. */
class ControlloTest {

	/**
	 * What at() prints for each spawn that setSpawns saves: controlled at 1 64 1, moderator at 2
	 * 64 2, and the spawnAC one at 3 64 3.
	 */
	private static final String CONTROLLED_SPAWN = "world 1.0 64.0 1.0 0.0 0.0", MOD_SPAWN = "world 2.0 64.0 2.0 0.0 0.0", AFTER_SPAWN = "world 3.0 64.0 3.0 0.0 0.0";

	@TempDir
	File folder;
	CraftServer server;

	@BeforeEach
	void start() throws Exception {
		// Each server loads the plug-in's classes in a new class loader, so static state such as
		// the Config instance and the control map starts afresh in every test.
		server = new CraftServer(folder);
		// Mod and Ann are made operators and Bob is not; the permission tests rely on that
		// difference.
		run("join Mod", "op Mod", "join Bob", "join Ann", "op Ann");
	}

	void run(String... lines) {
		for (String line : lines)
			server.execute(line);
	}

	CraftPlayer player(String name) {
		return (CraftPlayer) server.getPlayer(name);
	}

	List<String> messages(String name) {
		List<String> messages = new ArrayList<String>();
		// The name console selects the console's messages. Any other name must be online, or
		// player returns null and this line throws.
		for (String message : name.equals("console") ? server.getConsoleSender().messages : player(name).messages)
			messages.add(ChatColor.stripColor(message));
		return messages;
	}

	/** Runs the line and gives the last message of whoever typed it, without colours. */
	String reply(String line) {
		run(line);
		// The first word of the line names the sender, so this works for player and console lines
		// but not for join, op, quit or tick.
		List<String> messages = messages(line.split(" ")[0]);
		return messages.get(messages.size() - 1);
	}

	String at(String name) {
		return player(name).getLocation().toString();
	}

	void setSpawns() {
		// The order matters: each spawn command saves the place where Mod stands after the move
		// just before it.
		run("Mod move 1 64 1", "Mod /spawncontrolled", "Mod move 2 64 2", "Mod /spawnmod", "Mod move 3 64 3", "Mod /spawnAC");
	}

	void startControl() {
		setSpawns();
		run("Mod /control Bob");
	}

	File dataFile(String name) {
		// CraftServer gives the plug-in the data folder plugins/ plus the name from plugin.yml,
		// which these tests expect to be Controllo.
		return new File(folder, "plugins/Controllo/" + name);
	}

	void edit(String file, String from, String to) throws Exception {
		Path path = dataFile(file).toPath();
		// Replaces every match in the file but does not reload it; the plug-in only sees the
		// change after /creload.
		Files.write(path, new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableRegistersCommandsAndWritesFilesAndDisableSaysSo() {
		// onEnable must have set an executor for each command; getPluginCommand ignores case, so
		// spawnAC is found.
		for (String command : Arrays.asList("control", "end", "freeze", "spawncontrolled", "spawnmod", "spawnAC", "helpcontrol", "creload"))
			assertNotNull(server.getPluginCommand(command).getExecutor(), command);
		for (String file : Arrays.asList("config.yml", "messages.yml", "location.yml"))
			assertTrue(dataFile(file).isFile(), file);
		server.stop();
		// The console must hold exactly these two lines, so any other console message during
		// enable or disable fails the test.
		assertEquals(Arrays.asList("[Control] Plugin v. 1.0 Successfully Enabled!", "[Control] Plugin Disabled!"), messages("console"));
	}

	@Test
	void spawnsAreKeptInLocationYmlAcrossARestart() throws Exception {
		setSpawns();
		// Reads the file from disk rather than through Config, which proves that saveLocation
		// wrote it and did not only keep it in memory.
		YamlConfiguration location = YamlConfiguration.loadConfiguration(dataFile("location.yml"));
		assertEquals("world", location.getString("spawnMod.world"));
		assertEquals(1.0, location.getDouble("spawnControllato.x"));
		assertEquals(2.0, location.getDouble("spawnMod.z"));
		assertEquals(3.0, location.getDouble("spawnAC.x"));
		// The console holds every permission, so this reply comes from the player-only check.
		assertEquals("Only a player can run this command!", reply("console spawnmod"));

		server.stop();
		// A new server over the same folder can only get the spawns back from location.yml; start
		// also joins the three players again.
		start();
		run("Mod /control Bob");
		assertEquals(CONTROLLED_SPAWN, at("Bob"));
	}

	@Test
	void controlSendsTheMessagesAndTakesBothToTheirSpawns() {
		startControl();
		// The control sends Bob exactly these three lines and nothing more.
		assertEquals(Arrays.asList("You are under control for hacks!", "Do not leave the server, or you will be banned.", "Answer the moderator in chat."), messages("Bob"));
		assertEquals(CONTROLLED_SPAWN, at("Bob"));
		assertEquals(MOD_SPAWN, at("Mod"));
	}

	@Test
	void controlWithoutNameListsThePlayersUnderControl() {
		setSpawns();
		// With no pairs the plug-in reports that nobody is under control; after one control the
		// list holds only Bob's name.
		assertEquals("[Control] No one is under control.", reply("Mod /control"));
		run("Mod /control Bob");
		assertEquals("[Control] Bob", reply("Mod /control"));
	}

	@Test
	void onlyTheOwnModeratorEndsAControl() {
		startControl();
		// Ann is an operator, so this refusal comes from the pairing, not from a missing
		// permission.
		assertEquals("[Control] You are not the moderator of Bob!", reply("Ann /end Bob"));
		run("Mod /end Bob");
		// Index 3 is the first message after the three that Bob got when the control began.
		assertEquals("[Control] No hacks found, the control is over.", messages("Bob").get(3));
		// Ending the control sends both players to the spawnAC spawn at 3 64 3.
		assertEquals(AFTER_SPAWN, at("Bob"));
		assertEquals(AFTER_SPAWN, at("Mod"));
		// The pair is gone, so the list is empty again.
		assertEquals("[Control] No one is under control.", reply("Mod /control"));
	}

	@Test
	void freezeHoldsAPlayerUntilTheSecondFreeze() {
		assertEquals("[Freeze] No one is frozen.", reply("Mod /freeze"));
		run("Mod /freeze Bob");
		assertEquals("You are frozen, you cannot move!", reply("Bob move 5 64 5"));
		// The move is undone, and Bob stays on the world spawn at 0 64 0 where joining put him.
		assertEquals("world 0.0 64.0 0.0 0.0 0.0", at("Bob"));
		// The frozen list puts a comma and a space after every name, the last one included.
		assertEquals("[Freeze] Bob, ", reply("Mod /freeze"));
		// A second freeze of the same player thaws him, after which moves go through.
		assertEquals("Bob is no longer frozen.", reply("Mod /freeze Bob"));
		run("Bob move 5 64 5");
		assertEquals("world 5.0 64.0 5.0 0.0 0.0", at("Bob"));
	}

	@Test
	void helpListsTheCommands() {
		run("Mod /helpcontrol");
		// Help sends ten lines, and index 1 is the first command line.
		assertEquals(10, messages("Mod").size());
		assertEquals("Control: Command to begin a control!", messages("Mod").get(1));
	}

	@Test
	void reloadReadsEditedMessagesOnlyWithPermission() throws Exception {
		// Bob has no permission. After the file is edited his refusal only changes once Mod's
		// /creload has reloaded messages.yml.
		assertEquals("[Control] You do not have permission!", reply("Bob /creload"));
		edit("messages.yml", "You do not have permission!", "Not for you!");
		assertEquals("[Control] Config Reloaded!", reply("Mod /creload"));
		assertEquals("[Control] Not for you!", reply("Bob /creload"));
	}

	@Test
	void controlChatGoesOnlyToTheOtherSide() {
		startControl();
		run("Bob chat hi", "Mod chat hello");
		// For Mod, indexes 0 to 2 are his three set! replies; for Bob they are the three control
		// lines. Each side sees its own line tagged [Control chat] and the other side's tagged
		// [Control].
		assertEquals(Arrays.asList("[Control] hi", "[Control chat] hello"), messages("Mod").subList(3, 5));
		assertEquals(Arrays.asList("[Control chat] hi", "[Control] hello"), messages("Bob").subList(3, 5));
		// Chat inside a control is cancelled, so it is never broadcast and Ann sees nothing.
		assertTrue(messages("Ann").isEmpty());
		run("Ann chat hey");
		// Ann is in no control, so her chat is broadcast as usual, Bob included.
		assertEquals("<Ann> hey", messages("Bob").get(5));
	}

	/**
	 * Fires the event straight through the plugin manager and gives back its cancelled flag.
	 */
	boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	@Test
	void aControlledPlayerCannotMoveRunCommandsBreakOrHunger() {
		startControl();
		run("Bob move 9 64 9");
		// Bob's move is undone, so he stays on the controlled spawn.
		assertEquals(CONTROLLED_SPAWN, at("Bob"));
		assertEquals("[Control] You cannot run commands during a control!", reply("Bob /helpcontrol"));
		assertTrue(cancelled(new BlockBreakEvent(player("Bob"))));
		assertTrue(cancelled(new FoodLevelChangeEvent(player("Bob"))));
		// Ann is under no control, so the same event goes through.
		assertFalse(cancelled(new BlockBreakEvent(player("Ann"))));
	}

	@Test
	void aControlledPlayerWhoDiesIsBackAtTheControlSpawnOneTickLater() {
		startControl();
		run("Bob die");
		// Bob is dead at once; he is back on the controlled spawn only after the scheduler has run
		// one tick.
		assertTrue(player("Bob").isDead());
		run("tick 1");
		assertFalse(player("Bob").isDead());
		assertEquals(CONTROLLED_SPAWN, at("Bob"));
	}

	@Test
	void titlesComeEveryPeriodUntilTheirOwnEnd() {
		startControl();
		// Ann's control of Carl starts on the same tick as Bob's, so ending Bob's control can be
		// shown to leave Carl's titles running.
		run("join Carl", "Ann /control Carl", "tick 19");
		// After 19 ticks nothing has been sent yet; the 20th tick brings the first title and
		// subtitle, each with fade-in 20, stay 60 and fade-out 20.
		assertTrue(player("Bob").packets.isEmpty());
		run("tick 1");
		assertEquals("[TITLE Under control 20/60/20, SUBTITLE Do not leave the server 20/60/20]", ChatColor.stripColor(player("Bob").packets.toString()));
		run("tick 100");
		// By tick 120 there are four packets, meaning a second pair.
		assertEquals(4, player("Bob").packets.size());
		run("Mod /end Bob", "tick 200");
		// After Bob's control ends his count stays at four, while Carl's reaches eight, four
		// pairs, by tick 320.
		assertEquals(4, player("Bob").packets.size());
		assertEquals(8, player("Carl").packets.size());
	}

	@Test
	void aControlIsOverWhenItsModeratorControlsAnotherOrLeaves() {
		startControl();
		// Mod taking Carl ends his control of Bob, so Bob gets no title in 200 ticks.
		run("join Carl", "Mod /control Carl", "tick 200");
		assertTrue(player("Bob").packets.isEmpty());
		run("quit Mod", "tick 200");
		// Mod quitting ends Carl's control too: Carl keeps the four packets sent before the quit,
		// and his chat becomes ordinary chat again.
		assertEquals(4, player("Carl").packets.size());
		assertEquals("<Carl> hi", reply("Carl chat hi"));
	}

	@Test
	void leavingDuringAControlBansByNameOrByAddress() throws Exception {
		startControl();
		// The object is kept because the server forgets Bob on quit, and a later join would create
		// a new player.
		CraftPlayer left = player("Bob");
		run("quit Bob", "tick 100", "join Bob");
		// The player who left gets no titles after quitting.
		assertTrue(left.packets.isEmpty());
		assertEquals("Left during a hack control", ChatColor.stripColor(server.getBanList(BanList.Type.NAME).getReason("Bob")));
		// The name ban stops the rejoin, so Bob is not online.
		assertNull(player("Bob"));
		assertEquals("[Control] Bob left during the control and was banned.", messages("Mod").get(3));
		assertEquals("[Control] No one is under control.", reply("Mod /control"));

		edit("config.yml", "BanName: true", "BanName: false");
		run("Mod /creload", "join Carl", "Mod /control Carl", "quit Carl");
		assertNotNull(server.getBanList(BanList.Type.IP).getReason("127.0.0.1"));
		assertNull(server.getBanList(BanList.Type.NAME).getReason("Carl"));
	}

	@Test
	void controlEndAndFreezeRefuseWhatTheyCheck() {
		run("join Carl");
		// Before any spawn is set, /control and /end both refuse before any other check.
		assertEquals("[Control] Set the spawns first: /spawncontrolled, /spawnmod, /spawnAC", reply("Mod /control Bob"));
		assertEquals("[Control] Set the spawns first: /spawncontrolled, /spawnmod, /spawnAC", reply("Mod /end Bob"));
		setSpawns();
		assertEquals("Only a player can run this command!", reply("console control Bob"));
		assertEquals("Only a player can run this command!", reply("console end Bob"));
		assertEquals("[Control] Player Nobody not found!", reply("Mod /control Nobody"));
		assertEquals("[Control] You cannot control yourself!", reply("Mod /control Mod"));
		run("Mod /control Bob");
		assertEquals("[Control] Bob is already under control!", reply("Ann /control Bob"));

		// Carl is not an operator, so /end and /freeze refuse him first.
		assertEquals("[Control] You do not have permission!", reply("Carl /end Bob"));
		assertEquals("[Control] Specify the player: /end <player>", reply("Mod /end"));
		assertEquals("[Control] Player Nobody not found!", reply("Mod /end Nobody"));
		assertEquals("[Control] Ann is not under control!", reply("Mod /end Ann"));

		assertEquals("[Control] You do not have permission!", reply("Carl /freeze Bob"));
		assertEquals("Only a player can run this command!", reply("console freeze Bob"));
		assertEquals("[Freeze] Player Nobody not found!", reply("Mod /freeze Nobody"));
		assertEquals("[Freeze] You cannot freeze yourself!", reply("Mod /freeze Mod"));
	}
}
