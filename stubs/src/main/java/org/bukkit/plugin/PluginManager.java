// Stand-in of the CraftBukkit 1.7 server (see README): registers listeners by their @EventHandler methods and calls events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager
{
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final List<Plugin> plugins = new ArrayList<Plugin>();

	private static class Handler
	{
		Listener listener;
		Method method;
		Plugin plugin;
	}

	public Plugin getPlugin(String name) { for (Plugin p : plugins) if (p.getName().equals(name)) return p; return null; }
	public void addPlugin(Plugin plugin) { plugins.add(plugin); }
	// Forgets the plugin and its listeners
	public void removePlugin(Plugin plugin)
	{
		plugins.remove(plugin);
		for (Handler h : new ArrayList<Handler>(handlers)) if (h.plugin == plugin) handlers.remove(h);
	}
	// Keeps each public @EventHandler method of the listener that takes one event
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.getAnnotation(EventHandler.class) == null || method.getParameterTypes().length != 1) continue;
			Handler h = new Handler();
			h.listener = listener;
			h.method = method;
			h.plugin = plugin;
			handlers.add(h);
		}
	}
	// Runs the handlers of the event's class in priority order; one that throws is logged and the others still run
	public <T extends Event> T callEvent(T event)
	{
		List<Handler> due = new ArrayList<Handler>();
		for (Handler h : handlers) if (h.method.getParameterTypes()[0] == event.getClass()) due.add(h);
		due.sort((a, b) -> a.method.getAnnotation(EventHandler.class).priority().compareTo(b.method.getAnnotation(EventHandler.class).priority()));
		for (Handler h : due)
		{
			try
			{
				h.method.invoke(h.listener, event);
			}
			catch (InvocationTargetException e)
			{
				Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return event;
	}
}
