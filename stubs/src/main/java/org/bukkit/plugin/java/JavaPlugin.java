// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private static Class<?> making;

	/** As a server's plug-in loader does, refuses every instance of a plug-in but the one the server makes. */
	protected JavaPlugin() {
		if (getClass() != making) throw new IllegalStateException(getClass().getName() + " is made by the server alone");
		making = null;
	}

	/** Called by the server to make the plug-in's one instance. */
	public static JavaPlugin make(Class<?> main) throws Exception {
		making = main;
		return (JavaPlugin) main.getDeclaredConstructor().newInstance();
	}

	/** Called by the server once, before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
