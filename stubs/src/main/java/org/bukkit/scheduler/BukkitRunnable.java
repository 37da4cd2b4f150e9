// Stand-in of the CraftBukkit 1.7 server (see README): a task that can schedule and cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	int id = -1;

	public void cancel() { Bukkit.getScheduler().cancelTask(id); }
	public void runTaskLater(Plugin plugin, long delay) { Bukkit.getScheduler().schedule(plugin, this, delay, -1); }
	public void runTaskTimer(Plugin plugin, long delay, long period) { Bukkit.getScheduler().schedule(plugin, this, delay, period); }
}
