/*
 * Allows the player when they hold the node or are an operator; otherwise it tells them and
 * returns false.
 */
package me.velrezo.Fakie;

import org.bukkit.entity.Player;

public class FPermissions {
	
	public static boolean check(Player p, String permission) {
		if (p.hasPermission(permission)) return true;
		else if (p.isOp()) return true;
		else p.sendMessage("§4You do not have access to this command.");
		return false;
	}
}
