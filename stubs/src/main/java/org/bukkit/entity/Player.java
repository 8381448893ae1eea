// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	/** True for an operator or a player holding the node. */
	boolean hasPermission(String node);

	boolean isOp();

	void hidePlayer(Player player);

	void showPlayer(Player player);

	void setDisplayName(String name);

	void setPlayerListName(String name);
}
