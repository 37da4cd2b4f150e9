// Stand-in of the CraftBukkit 1.7 server (see README): the v1_7_R1 build's client command packet.
package net.minecraft.server.v1_7_R1;

public class PacketPlayInClientCommand
{
	final EnumClientCommand command;

	public PacketPlayInClientCommand(EnumClientCommand command)
	{
		this.command = command;
	}
}
