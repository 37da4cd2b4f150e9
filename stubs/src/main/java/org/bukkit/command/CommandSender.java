// Stand-in of the CraftBukkit 1.7 server (see README): who sends a command: a player or the console.
package org.bukkit.command;

public interface CommandSender
{
	String getName();

	boolean isOp();

	boolean hasPermission(String node);

	void sendMessage(String message);
}
