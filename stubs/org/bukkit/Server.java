// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** A server with one plug-in, the one whose plugin.yml is on the classpath. */
public class Server {
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	/** Starts in the given folder: creates the plug-in's main class, with plugins/NAME as its data folder, and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File folder) throws Exception {
		Bukkit.setServer(this);
		Map<String, Object> description;
		try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	/** Each world is there when it is asked for. */
	public World getWorld(String name) {
		// Any name gives a world, made on first use; Bukkit returns null for a world that is not
		// loaded.
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** The player comes in at world 0 64 0. */
	public Player join(String name, boolean op) {
		players.put(name, new Player(name, op, new Location(getWorld("world"), 0, 64, 0)));
		return players.get(name);
	}

	/** Runs a command line typed without its '/'; when the plug-in returns false, the sender gets the usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (String name : commands.keySet()) {
			if (name.equalsIgnoreCase(words[0])) {
				// Names match without case; aliases and permissions in plugin.yml are ignored
				// here, unlike Bukkit.
				if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					sender.sendMessage(String.valueOf(commands.get(name).get("usage")).replace("<command>", words[0]));
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** The player writes a sign at x y z in the player's world; it holds the event's lines unless it was broken. */
	public void writeSign(Player player, int x, int y, int z, String... text) {
		Block block = player.getLocation().getWorld().getBlockAt(x, y, z);
		block.setType(Material.SIGN_POST);
		String[] lines = {"", "", "", ""};
		System.arraycopy(text, 0, lines, 0, Math.min(text.length, 4));
		SignChangeEvent event = new SignChangeEvent(block, player, lines);
		pluginManager.callEvent(event);
		// The event has no cancel flag here, unlike Bukkit's; a handler breaks the block to stop
		// the text.
		if (block.getType() == Material.SIGN_POST) {
			block.setLines(event.getLines());
		}
	}

	public void click(Player player, int x, int y, int z, Action action) {
		pluginManager.callEvent(new PlayerInteractEvent(player, action, player.getLocation().getWorld().getBlockAt(x, y, z)));
	}

	public void stop() {
		plugin.onDisable();
	}

	/** The console: reads the lines the README lists from standard input, in the folder given (server/ by default). */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String read = in.readLine(); read != null; read = in.readLine()) {
			String line = read.trim();
			String[] w = line.split("\\s+");
			Player player = server.players.get(w[0]);
			if (line.equals("stop")) {
				break;
			} else if (line.isEmpty()) {
				continue;
			} else if (w[0].startsWith("/")) {
				server.dispatch(server.console, line.substring(1));
			} else if (w[0].equals("join")) {
				server.join(w[1], w.length > 2 && w[2].equals("op"));
			} else if (w[0].equals("wait")) {
				server.scheduler.advance(Long.parseLong(w[1]));
			} else if (player == null || w.length < 2) {
				System.out.println("Not understood: " + line);
			} else if (w[1].startsWith("/")) {
				server.dispatch(player, line.substring(line.indexOf('/') + 1));
			} else if (w[1].equals("perm")) {
				player.addPermission(w[2]);
			} else if (w[1].equals("tp")) {
				player.teleport(new Location(server.getWorld(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
			} else if (w[1].equals("sign")) {
				server.writeSign(player, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Arrays.copyOfRange(w, 5, w.length));
			} else if (w[1].equals("click") || w[1].equals("hit")) {
				server.click(player, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]),
						w[1].equals("click") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK);
			} else {
				System.out.println("Not understood: " + line);
			}
		}
		server.stop();
	}
}
