// Stand-in of the CraftBukkit 1.7 server (see README): a command by its name.
package org.bukkit.command;

public class Command
{
	private final String name;

	public Command(String name)
	{
		this.name = name;
	}
	public String getName() { return name; }
}
