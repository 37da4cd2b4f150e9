// Stand-in of the CraftBukkit 1.7 server (see README): the console, which holds every permission.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender
{
	public String getName() { return "CONSOLE"; }
	public boolean isOp() { return true; }
	public boolean hasPermission(String node) { return true; }
	public void sendMessage(String message) { Bukkit.getServer().print("[console] " + ChatColor.stripColor(message)); }
}
