// Stand-in of the CraftBukkit 1.7 server (see README): an event; the stand-in lets each be cancelled.
package org.bukkit.event;

public abstract class Event
{
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
