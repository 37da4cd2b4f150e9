// Stand-in of the CraftBukkit 1.7 server (see README): runs tasks on a tick clock that moves only when told.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private final List<Task> tasks = new ArrayList<Task>();
	private long tick;
	private int ids;

	private static class Task
	{
		int id;
		Plugin plugin;
		Runnable runnable;
		long next, period;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1); }
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, period); }
	// Runs the task on the first tick after the delay, then every period ticks if the period is positive
	public int schedule(Plugin plugin, Runnable runnable, long delay, long period)
	{
		Task task = new Task();
		task.id = ++ids;
		task.plugin = plugin;
		task.runnable = runnable;
		task.next = tick + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
		if (runnable instanceof BukkitRunnable) ((BukkitRunnable) runnable).id = task.id;
		return task.id;
	}
	// Stops one task
	public void cancelTask(int id)
	{
		for (Task task : new ArrayList<Task>(tasks)) if (task.id == id) tasks.remove(task);
	}
	// Stops every task of the plugin
	public void cancelTasks(Plugin plugin)
	{
		for (Task task : new ArrayList<Task>(tasks)) if (task.plugin == plugin) tasks.remove(task);
	}
	// Moves the clock one tick and runs the tasks that are due; a task that throws is logged
	public void tick()
	{
		tick++;
		for (Task task : new ArrayList<Task>(tasks))
		{
			if (!tasks.contains(task) || task.next > tick) continue;
			if (task.period > 0) task.next = tick + task.period;
			else tasks.remove(task);
			try
			{
				task.runnable.run();
			}
			catch (Throwable t)
			{
				Bukkit.getServer().log("Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", t);
			}
		}
	}
}
