// Stand-in of the CraftBukkit 1.7 server (see README): the static door to the one running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit
{
	private static Server server;

	public static Server getServer() { return server; }
	public static void setServer(Server running) { server = running; }
	public static Player[] getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	/**
	 * The owner argument is ignored in this stub, unlike Bukkit, which passes it on to the
	 * server's createInventory.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(title, size); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
	/**
	 * Does nothing in this stub, unlike Bukkit, which asks the server to save player data.
	 */
	public static void savePlayers() {}
	public static void reload() { server.reload(); }
	public static void shutdown() { server.shutdown(); }
}
