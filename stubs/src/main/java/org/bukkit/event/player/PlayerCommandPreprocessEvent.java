// Stand-in of the CraftBukkit 1.7 server (see README): a player types a command.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent
{
	private String message;

	public PlayerCommandPreprocessEvent(Player player, String message)
	{
		super(player);
		this.message = message;
	}
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
