/*
 * Handles the /fakie subcommands for a player: the first argument picks a branch, each branch
 * checks its own permission through FPermissions, then reads a template from config.yml, fills in
 * placeholders and broadcasts the result to every online player, or hands off to FHider or
 * FDisguise. All the work runs in the constructor, so creating the object is the call. Disguise
 * state lives in the static disguised map, which is shared by every command.
 */
package me.velrezo.Fakie;

import java.util.HashMap;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FCommand {
	public FCommand(CommandSender sender, String[] args, Fakie plugin) {
		if((Player)sender != null) {
			// The join and leave branches broadcast their template without turning & into §,
			// unlike the say and afk branches.
			if(args.length == 1 && args[0].equalsIgnoreCase("leave")) {
				if(FPermissions.check((Player)sender, "fakie.leave")) {
					String message = FConfig.getString("config.yml", "config.leave");
					for(Player p : sender.getServer().getOnlinePlayers()) {
						p.sendMessage(message.replace("{player}", sender.getName()));
					}
					return;
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("join")) {
				if(FPermissions.check((Player)sender, "fakie.join")) {
					String message = FConfig.getString("config.yml", "config.join");
					for(Player p : sender.getServer().getOnlinePlayers()) {
						p.sendMessage(message.replace("{player}", sender.getName()));
					}
					return;
				}
			} else if(args.length > 3 && args[0].equalsIgnoreCase("say")) {
				if(FPermissions.check((Player)sender, "fakie.say")) {
					String group = args[1];
					String name = args[2];
					String message = "";
					// Words from index 3 on are joined with single spaces, so "say null Bob hi
					// there" gives the message "hi there".
					for(int i = 3; i < args.length; i++) {
						if(i > 3) {
							message += " ";
						}
						message += args[i];
					}
					// The literal word null stands for no group, so with the default format the
					// example becomes "§a[]§fBob: hi there".
					if(group.equalsIgnoreCase("null")) {
						group = "";
					}
					String finalmessage = FConfig.getString("config.yml", "config.format").replace("{group}", group).replace("{name}", name).replace("{message}", message);
					// Conversion runs after substitution, so an & typed in the group, name or
					// message also becomes a colour code.
					if(finalmessage.contains("&")) {
						finalmessage = finalmessage.replace("&", "§");
					}
					for(Player p : sender.getServer().getOnlinePlayers()) {
						p.sendMessage(finalmessage);
					}
					return;
				}
			} else if(args.length == 2 && args[0].equalsIgnoreCase("afk")) {
				if(FPermissions.check((Player)sender, "fakie.afk")) {
					// Only on and off are accepted, compared without regard to case; any other
					// word gets an error reply to the sender alone.
					if(args[1].equalsIgnoreCase("on")) {
						String format = FConfig.getString("config.yml", "config.afk");
						if(format.contains("&")) {
							format = format.replace("&", "§");
						}
						for(Player p : sender.getServer().getOnlinePlayers()) {
							p.sendMessage(format.replace("{player}", sender.getName()));
						}
						return;
					} else if(args[1].equalsIgnoreCase("off")) {
						String format = FConfig.getString("config.yml", "config.unafk");
						if(format.contains("&")) {
							format = format.replace("&", "§");
						}
						for(Player p : sender.getServer().getOnlinePlayers()) {
							p.sendMessage(format.replace("{player}", sender.getName()));
						}
						return;
					} else {
						sender.sendMessage("§4Unrecognised argument: " + args[1]);
					}
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("hide")) {
				if(FPermissions.check((Player)sender, "fakie.hide")) {
					FHider.hide((Player)sender, plugin);
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("show")) {
				// Showing is gated by the same permission as hiding.
				if(FPermissions.check((Player)sender, "fakie.hide")) {
					FHider.finalshow((Player)sender);
				}
			} else if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
				if(FPermissions.check((Player)sender, "fakie.help")) {
					sender.sendMessage("§6[Fakie] Commands:");
					sender.sendMessage("§e-/fakie join§f: Broadcasts a fake join message.\r\n§e-/fakie leave§f: Broadcasts a fake leave message.\r\n§e-/fakie afk <on/off>§f: Broadcasts a fake AFK message.\r\n§e-/fakie say <group> <name> <message>§f: Broadcasts a fake chat message.\r\n§e-/fakie hide§f: Hides you from players and broadcasts a leave message.\r\n§e-/fakie show§f: Shows you to other players and broadcasts a join message.\r\n§e-/fakie disguise [player]§f: Disguises you as another player, and undisguises you if you do not specify a player.\r\n§e-/fakie help§f: Shows the help menu.");
				}
			} else if(args.length > 0 && args[0].equalsIgnoreCase("disguise")) {
				if(FPermissions.check((Player)sender, "fakie.disguise")) {
					// players without an entry count as not disguised
					if(Boolean.TRUE.equals(disguised.get(sender))) {
						FDisguise fd = new FDisguise((Player)sender);
						fd.undisguisep2pToAll();
						sender.sendMessage("§eYou have §6undisguised.");
						disguised.remove(sender);
					} else {
						// When the sender is already disguised, any argument count undisguises;
						// otherwise exactly one target name is required.
						if(args.length == 2) {
							FDisguise fd = new FDisguise((Player)sender);
							fd.disguisep2pToAll(args[1]);
							sender.sendMessage("§eYou have been §6disguised §eas §6" + args[1] + "§e!");
							disguised.put((Player)sender, true);
						} else {
							sender.sendMessage("§4Unrecognised number of arguments!");
						}
					}
				}
			} else {
				// Also reached when a known subcommand has the wrong argument count, such as afk
				// with no on or off.
				sender.sendMessage("§eThe command you entered was not recognised, or you did not specify enough arguments.");
				sender.sendMessage("§eFor help, type §f/fakie help.");
			}
		}
	}

	/**
	 * Keyed by player, it holds only players who are currently disguised: an entry is set to true
	 * on disguise and removed on undisguise.
	 */
	public static HashMap<Player, Boolean> disguised = new HashMap<Player, Boolean>();
}
