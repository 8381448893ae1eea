// Stand-in for a Bukkit server, which no registry reachable here serves. It loads one plug-in the way a
// server does, makes the players named on its command line, runs each typed line and prints what a
// player or the console is sent.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class ConsoleServer implements Server {
	private final List<OnlinePlayer> players = new ArrayList<OnlinePlayer>();
	private final Sender console = new Sender("console");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("Usage: java -jar server.jar PLUGIN_JAR NAME[:node,node,...] ...");
			System.exit(2);
		}
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader());
		run(loader, new File("."), new BufferedReader(new InputStreamReader(System.in, "UTF-8")), Arrays.copyOfRange(args, 1, args.length));
		System.exit(0);
	}

	/**
	 * Loads the plug-in that the loader's plugin.yml names, with its data folder in folder/plugins,
	 * and runs each line of the input until it ends.
	 */
	public static void run(ClassLoader loader, File folder, BufferedReader in, String... players) throws Exception {
		ConsoleServer server = new ConsoleServer();
		for (String player : players) {
			String[] parts = player.split(":", 2);
			server.players.add(server.new OnlinePlayer(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]));
		}
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = JavaPlugin.make(loader.loadClass(description.getMain()));
		plugin.init(server, description, new File(folder, "plugins" + File.separator + description.getName()));
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("wait") && words.length == 2) {
					Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
				} else if (!words[0].isEmpty()) {
					server.scheduler.callSyncMethod(plugin, () -> server.dispatch(plugin, words)).get();
				}
			} catch (Exception e) {
				System.out.println("[server] Cannot run \"" + line + "\": " + (e instanceof ExecutionException ? e.getCause() : e));
			}
		}
		plugin.onDisable();
		server.scheduler.cancelTasks(plugin);
	}

	/** Runs as above on the given input, in this process, and returns what is printed meanwhile. */
	public static String run(ClassLoader loader, File folder, String input, String... players) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			run(loader, folder, new BufferedReader(new StringReader(input)), players);
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private boolean dispatch(JavaPlugin plugin, String[] words) throws Exception {
		if (words.length == 3 && words[1].equals("right-click")) {
			pluginManager.callEvent(new PlayerInteractEvent(find(words[0]), Action.RIGHT_CLICK_AIR, Material.valueOf(words[2].toUpperCase())));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			Sender sender = words[0].equals("console") ? console : find(words[0]);
			String label = words[1].substring(1).toLowerCase();
			if (plugin.getDescription().getCommands().containsKey(label)) {
				plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
			} else {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		} else {
			throw new IllegalArgumentException("not a command");
		}
		return true;
	}

	private OnlinePlayer find(String name) {
		for (OnlinePlayer player : players) {
			if (player.getName().equals(name)) return player;
		}
		throw new IllegalArgumentException("no player named " + name);
	}

	@Override
	public List<OnlinePlayer> getOnlinePlayers() {
		return players;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	private class Sender implements CommandSender {
		private final String name;

		Sender(String name) {
			this.name = name;
		}

		@Override
		public Server getServer() {
			return ConsoleServer.this;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}
	}

	private class OnlinePlayer extends Sender implements Player {
		private final List<String> nodes;
		private String displayName = getName();
		private String listName = getName();

		OnlinePlayer(String name, String[] nodes) {
			super(name);
			this.nodes = Arrays.asList(nodes);
		}

		@Override
		public boolean hasPermission(String node) {
			return isOp() || nodes.contains(node);
		}

		@Override
		public boolean isOp() {
			return nodes.contains("op");
		}

		@Override
		public void hidePlayer(Player player) {
			// Only prints a line, whereas Bukkit's hidePlayer makes the given player invisible to
			// this one.
			sendMessage("can no longer see " + player.getName());
		}

		@Override
		public void showPlayer(Player player) {
			// Only prints a line, whereas Bukkit's showPlayer makes the given player visible to
			// this one again.
			sendMessage("can see " + player.getName() + " again");
		}

		@Override
		public void setDisplayName(String name) {
			displayName = rename(displayName, name);
		}

		@Override
		public void setPlayerListName(String name) {
			listName = rename(listName, name);
		}

		private String rename(String from, String to) {
			if (!to.equals(from)) System.out.println("[server] " + getName() + " is now shown as " + to);
			return to;
		}
	}
}
