// Stand-in of the CraftBukkit 1.7 server (see README): a class with event handlers.
package org.bukkit.event;

public interface Listener
{
}
