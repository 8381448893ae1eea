// Stand-in for the Bukkit API, which no registry reachable here serves: only what the project calls.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player player;
	private final Action action;
	private final Material material;

	public PlayerInteractEvent(Player player, Action action, Material material) {
		this.player = player;
		this.action = action;
		this.material = material;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	/** The material of the item in hand. */
	public Material getMaterial() {
		return material;
	}
}
