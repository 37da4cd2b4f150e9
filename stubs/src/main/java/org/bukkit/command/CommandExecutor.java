// Stand-in of the CraftBukkit 1.7 server (see README): what runs a plugin's commands.
package org.bukkit.command;

public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
