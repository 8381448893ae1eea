/*
 * Toggles a player's hidden state on a gunpowder right-click: FHider's shared hidden collection
 * decides whether the click shows or hides.
 */
package me.velrezo.Fakie;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * While config.gunpowder is on, right-clicking with gunpowder hides the player, or shows them again
 * when already hidden.
 */
public class FListener implements Listener {
	private Fakie plugin;
	
	public FListener(Fakie plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		boolean rightclick = event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK;
		// The && chain stops early, so the config read and the permission check, which come last,
		// run only for a gunpowder right-click.
		if(rightclick && event.getMaterial() == Material.SULPHUR && FConfig.getBool("config.yml", "config.gunpowder") && FPermissions.check(p, "fakie.hide")) {
			if(FHider.hidden.contains(p)) {
				FHider.finalshow(p);
			} else {
				FHider.hide(p, plugin);
			}
		}
	}
}
