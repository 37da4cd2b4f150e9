// Stand-in of the CraftBukkit 1.7 server (see README): a player chats; the format takes the name and the message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent
{
	private String message;
	private String format;

	public PlayerChatEvent(Player player, String message, String format)
	{
		super(player);
		this.message = message;
		this.format = format;
	}
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getFormat() { return format; }
	public void setFormat(String format) { this.format = format; }
}
