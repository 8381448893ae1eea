package me.velrezo.Fakie;

import org.bukkit.entity.Player;

/**
 * Shows a player to everyone under another name, through the display and player-list names.
 */
public class FDisguise {
	private Player player;
	
	public FDisguise(Player player) {
		this.player = player;
	}
	
	public void disguisep2pToAll(String name) {
		player.setDisplayName(name);
		player.setPlayerListName(name);
	}
	
	public void undisguisep2pToAll() {
		// Sets both names back to the account name.
		disguisep2pToAll(player.getName());
	}
}
