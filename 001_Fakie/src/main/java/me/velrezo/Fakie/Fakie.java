/*
 * Plugin entry point: on enable it registers itself with FConfig and writes default message
 * templates if config.yml is missing, then it routes the fakie command to FCommand.
 */
package me.velrezo.Fakie;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Fakie extends JavaPlugin {
	
	@Override
	public void onEnable() {
		
		// This must run before any FConfig call, because every path FConfig builds comes from this
		// plugin's data folder.
		FConfig.plugin = this;
		
		// Defaults are written only when the file is absent, so edited templates survive restarts;
		// a file that lacks some keys is not repaired, and those keys read as "".
		if (!(new File(getDataFolder() + File.separator + "config.yml").exists())) {
			// The name is passed without an extension because makeCustomConfig appends ".yml".
			FConfig.makeCustomConfig("config");
			FConfig.set("config.yml", "config.leave", "&e{player} left the game.");
			FConfig.set("config.yml", "config.join", "&e{player} joined the game.");
			FConfig.set("config.yml", "config.format", "&a[{group}]&f{name}: {message}");
			FConfig.set("config.yml", "config.afk", "&f{player} is now AFK");
			FConfig.set("config.yml", "config.unafk", "&f{player} is no longer AFK");
		}
		
		System.out.println("[Fakie] Enabled Fakie v2.0 ~ http://plugin-author.example");
	}
	
	@Override
	public void onDisable() {
		System.out.println("[Fakie] Disabled Fakie v2.0 ~ http://plugin-author.example");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("fakie")) {
			new FCommand(sender, args);
			// Returns true for every fakie command, so Bukkit never prints its usage text;
			// FCommand reports problems itself.
			return true;
		} else {
			return false;
		}
	}
}
