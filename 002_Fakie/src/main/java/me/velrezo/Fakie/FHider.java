package me.velrezo.Fakie;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * Hidden and cooldown state is static, so it is shared by every command call and every player. The
 * lists hold Player objects and look them up by Player equality.
 */
public class FHider {
	public static ArrayList<Player> hidden = new ArrayList<Player>();
	public static ArrayList<Player> cool = new ArrayList<Player>();
	public static Fakie plugin;
	public static HashMap<Player, Integer> timeouts = new HashMap<Player, Integer>();
	
	public static void hide(final Player sender, Fakie instance) {
		// finalshow and finalhide schedule tasks through plugin, which onEnable also sets.
		plugin = instance;
		if(hidden.contains(sender)) {
			sender.sendMessage("§cYou are already hidden!");
		} else {
			if(FConfig.getBool("config.yml", "config.timer-enabled") && !sender.hasPermission("fakie.timerbypass")) { 
				if(hasCooledDown(sender)) {
					finalhide(sender);
				} else {
					sender.sendMessage("§cPlease wait " + FConfig.getInt("config.yml", "config.timer-cooldown") + " seconds before hiding again!");
				}
			} else {
				finalhide(sender);
			}
		}
	}
	
	public static void finalshow(final Player sender) {
		// A show before the timeout ends cancels it, so it cannot show the sender after a later hide.
		if(timeouts.containsKey(sender)) {
			plugin.getServer().getScheduler().cancelTask(timeouts.remove(sender));
		}
		if(hidden.contains(sender)) {
			hidden.remove(sender);
		}
		if(FConfig.getBool("config.yml", "config.timer-enabled")) { 
			// After timer-cooldown seconds this task lets the sender hide again. Seconds are
			// multiplied by 20 because the scheduler counts ticks at 20 per second, so the default
			// of 5 gives 100 ticks. The task runs on the main server thread.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		        @Override
		        public void run() {
		        	if(cool.contains(sender)) {
						cool.remove(sender);
					}
		        }
		    }, FConfig.getInt("config.yml", "config.timer-cooldown") * 20);
		}
		for(Player p : sender.getServer().getOnlinePlayers()) {
			// Names are compared so the sender is never asked to show themself to themself.
			if(!p.getName().equalsIgnoreCase(sender.getName())) {
				p.showPlayer(sender);
			}
		}
		// When leave-on-hide is on, showing reuses the join text so it looks like a real rejoin.
		if(FConfig.getBool("config.yml", "config.leave-on-hide")) {
			String message = FConfig.getString("config.yml", "config.join");
			for(Player p : sender.getServer().getOnlinePlayers()) { 
				p.sendMessage(message.replace("{player}", sender.getName()));
			}
		}
		sender.sendMessage("§eYou have turned §6visible.");
	}
	
	public static void finalhide(final Player sender) {
		hidden.add(sender);
		for(Player p : sender.getServer().getOnlinePlayers()) {
			if(!p.getName().equalsIgnoreCase(sender.getName())) {
				p.hidePlayer(sender);
			}
		}
		if(FConfig.getBool("config.yml", "config.leave-on-hide")) {
			String message = FConfig.getString("config.yml", "config.leave");
			for(Player p : sender.getServer().getOnlinePlayers()) { 
				p.sendMessage(message.replace("{player}", sender.getName()));
			}
		}
		sender.sendMessage("§eYou have turned §6invisible.");
		// With the timer on, hiding ends by itself after timer-timeout seconds (the default 20
		// gives 400 ticks). The sender is then added to the cooldown list, which the task
		// scheduled in finalshow clears later.
		if(FConfig.getBool("config.yml", "config.timer-enabled") && !sender.hasPermission("fakie.timerbypass")) { 
			timeouts.put(sender, plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
		        @Override
		        public void run() {
		        	FHider.finalshow(sender);
					cool.add(sender);
		        }
		    }, FConfig.getInt("config.yml", "config.timer-timeout") * 20));
		}
	}
	
	/**
	 * A player may hide only while absent from the cooldown list.
	 */
	public static boolean hasCooledDown(Player p) {
		if(cool.contains(p)) {
			return false;
		}
		return true;
	}
}
