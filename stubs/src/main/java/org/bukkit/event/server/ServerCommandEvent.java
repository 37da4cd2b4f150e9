// Stand-in of the CraftBukkit 1.7 server (see README): the console types a command.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

public class ServerCommandEvent extends Event
{
	private String command;

	public ServerCommandEvent(CommandSender sender, String command)
	{
		this.command = command;
	}
	public String getCommand() { return command; }
	public void setCommand(String command) { this.command = command; }
}
