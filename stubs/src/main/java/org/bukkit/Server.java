// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();
}
