/*
 * Plugin entry point: on enable it registers the listener, hands itself to FConfig and FHider for
 * their static use, and seeds config.yml with defaults. Commands from players are routed to
 * FCommand.
 */
package me.velrezo.Fakie;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Fakie extends JavaPlugin {
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new FListener(this), this);
		FConfig.plugin = this;
		// Set here so FHider can schedule tasks even before any hide call stores the instance.
		FHider.plugin = this;
		// Defaults are written only when config.yml is absent, so edited values survive restarts.
		if(!new File(getDataFolder() + File.separator + "config.yml").exists()) {
			FConfig.makeCustomConfig("config");
			FConfig.set("config.yml", "config.leave", "&e{player} left the game.");
			FConfig.set("config.yml", "config.join", "&e{player} joined the game.");
			FConfig.set("config.yml", "config.format", "&a[{group}]&f{name}: {message}");
			FConfig.set("config.yml", "config.afk", "&f{player} is now AFK");
			FConfig.set("config.yml", "config.unafk", "&f{player} is no longer AFK");
			FConfig.set("config.yml", "config.timer-enabled", false);
			FConfig.set("config.yml", "config.timer-cooldown", 5);
			FConfig.set("config.yml", "config.timer-timeout", 20);
			FConfig.set("config.yml", "config.leave-on-hide", false);
			FConfig.set("config.yml", "config.gunpowder", true);
		}
		System.out.println("[Fakie] Enabled Fakie v" + this.getDescription().getVersion() + " ~ http://channel.example/fakie");
	}
	
	public void onDisable() {
		System.out.println("[Fakie] Disabled Fakie v" + this.getDescription().getVersion() + " ~ http://channel.example/fakie");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Rejecting non-players here is what lets FCommand cast the sender to Player.
		if(!(sender instanceof Player)) {
			sender.sendMessage("You must be a player to use Fakie's commands!");
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("fakie")) { 
			new FCommand(sender, args, this);
			return true;
		}
		// Returning false for any other command tells Bukkit the command went unhandled.
		return false;
	}
}
