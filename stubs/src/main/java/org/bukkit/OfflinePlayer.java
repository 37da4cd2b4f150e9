// Stand-in of the CraftBukkit 1.7 server (see README): a player known by name.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer
{
	String getName();

	Player getPlayer();
}
