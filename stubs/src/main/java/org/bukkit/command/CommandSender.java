// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	Server getServer();

	String getName();

	void sendMessage(String message);
}
