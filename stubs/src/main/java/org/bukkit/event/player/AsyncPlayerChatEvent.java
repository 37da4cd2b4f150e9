// Stand-in of the CraftBukkit 1.7 server (see README): a player chats; it shares PlayerChatEvent's message and format, and handlers still match each class alone.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerChatEvent
{
	public AsyncPlayerChatEvent(Player player, String message, String format)
	{
		super(player, message, format);
	}
}
