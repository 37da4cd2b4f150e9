// Stand-in of the CraftBukkit 1.7 server (see README): the console types a command.
package org.bukkit.event.server;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Event;

public class ServerCommandEvent extends Event
{
	private final CommandSender sender;
	private String command;

	public ServerCommandEvent(CommandSender sender, String command)
	{
		this.sender = sender;
		this.command = command;
	}
	public CommandSender getSender() { return sender; }
	public String getCommand() { return command; }
	public void setCommand(String command) { this.command = command; }
}
