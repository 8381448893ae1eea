// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
