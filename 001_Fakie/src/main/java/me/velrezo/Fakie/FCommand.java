/*
 * Runs one fakie subcommand for a player, chosen by the first argument and the argument count,
 * after checking a permission node through FPermissions. It then broadcasts a template from
 * config.yml (read through FConfig) to every online player, or changes whether other players can
 * see the sender. All the work happens in the constructor, so each command builds an instance that
 * is then discarded.
 */
package me.velrezo.Fakie;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FCommand {
	
	public FCommand(CommandSender sender, String[] args) {
		// Only players can use these commands; other senders are ignored
		Player p = sender instanceof Player ? (Player) sender : null;
		if (p != null) {
			// Subcommand words match case-insensitively; a known word with the wrong argument
			// count falls through to the final else.
			if (args.length == 1 && args[0].equalsIgnoreCase("leave")) {
				if (FPermissions.check(p, "fakie.leave")) {
					String message = FConfig.getString("config.yml", "config.leave");
					for (Player b : sender.getServer().getOnlinePlayers()) {
						b.sendMessage(message.replace("{player}", sender.getName()));
					}
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("join")) {
				if (FPermissions.check(p, "fakie.join")) {
					String message = FConfig.getString("config.yml", "config.join");
					for (Player b : sender.getServer().getOnlinePlayers()) {
						b.sendMessage(message.replace("{player}", sender.getName()));
					}
				}
			} else if (args.length > 3 && args[0].equalsIgnoreCase("say")) {
				if (FPermissions.check(p, "fakie.say")) {
					String group = args[1];
					String name = args[2];
					String message = "";
					for (int i = 3; i < args.length; i++) {
						// Words are rejoined with single spaces, so the sender's original spacing
						// is lost.
						message += (i > 3 ? " " : "") + args[i];
					}
					// The literal word "null" clears the group; the default format then renders as
					// "§a[]§fSteve: hi there".
					if (group.equalsIgnoreCase("null")) {
						group = "";
					}
					// Placeholders are replaced in order, so a group that itself contains "{name}"
					// or "{message}" gets those filled in as well.
					String finalmessage = FConfig.getString("config.yml", "config.format").replace("{group}", group).replace("{name}", name).replace("{message}", message);
					// The template's own codes were already converted by FConfig.getString, so
					// this step only turns '&' typed in the arguments into colour codes.
					if (finalmessage.contains("&")) finalmessage = finalmessage.replace("&", "§");
					for (Player b : sender.getServer().getOnlinePlayers()) {
						b.sendMessage(finalmessage);
					}
				}
			} else if (args.length == 2 && args[0].equalsIgnoreCase("afk")) {
				if (FPermissions.check(p, "fakie.afk")) {
					if (args[1].equalsIgnoreCase("on")) {
						String format = FConfig.getString("config.yml", "config.afk");
						if (format.contains("&")) format = format.replace("&", "§");
						for (Player b : sender.getServer().getOnlinePlayers()) {
							b.sendMessage(format.replace("{player}", sender.getName()));
						}
					} else if (args[1].equalsIgnoreCase("off")) {
						String format = FConfig.getString("config.yml", "config.unafk");
						if (format.contains("&")) format = format.replace("&", "§");
						for (Player b : sender.getServer().getOnlinePlayers()) {
							b.sendMessage(format.replace("{player}", sender.getName()));
						}
					} else {
						// Only afk reports a bad second argument; the other subcommands rely on
						// the fallback message.
						sender.sendMessage("§4Unrecognised argument: " + args[1]);
					}
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("hide")) {
				if (FPermissions.check(p, "fakie.hide")) {
					for (Player b : sender.getServer().getOnlinePlayers()) {
						// Every other online player stops seeing the sender; the sender's own
						// entry is skipped by name.
						if (!b.getName().equalsIgnoreCase(sender.getName())) {
							b.hidePlayer(p);
						}
					}
					// The leave template is reused so that vanishing looks like a real departure.
					String message = FConfig.getString("config.yml", "config.leave");
					for (Player b : sender.getServer().getOnlinePlayers()) {
						b.sendMessage(message.replace("{player}", sender.getName()));
					}
					sender.sendMessage("§eYou have turned §6invisible.");
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("show")) {
				// Showing checks the same fakie.hide node as hiding, so one permission controls
				// both.
				if (FPermissions.check(p, "fakie.hide")) {
					for (Player b : sender.getServer().getOnlinePlayers()) {
						if (!b.getName().equalsIgnoreCase(sender.getName())) {
							b.showPlayer(p);
						}
					}
					String message = FConfig.getString("config.yml", "config.join");
					for (Player b : sender.getServer().getOnlinePlayers()) {
						b.sendMessage(message.replace("{player}", sender.getName()));
					}
					sender.sendMessage("§eYou have §6reappeared.");
				}
			} else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
				if (FPermissions.check(p, "fakie.help")) {
					sender.sendMessage("§6[Fakie] Commands:");
					sender.sendMessage(
							"§e-/fakie join§f: Broadcasts a fake join message.\r\n" + 
							"§e-/fakie leave§f: Broadcasts a fake leave message.\r\n" + 
							"§e-/fakie afk <on/off>§f: Broadcasts a fake AFK message.\r\n" + 
							"§e-/fakie say <group> <name> <message>§f: Broadcasts a fake chat message.\r\n" + 
							"§e-/fakie hide§f: Hides you from players and broadcasts a leave message.\r\n" +
							"§e-/fakie show§f: Shows you to other players and broadcasts a join message.\r\n" + 
							"§e-/fakie help§f: Shows the help menu.");
				}
			} else {
				// Also reached for known words given the wrong argument count, such as "afk" on
				// its own.
				sender.sendMessage("§eThe command you entered was not recognised, or you did not specify enough arguments.");
				sender.sendMessage("§eFor help, type §f/fakie help.");
			}
		}
	}
}
