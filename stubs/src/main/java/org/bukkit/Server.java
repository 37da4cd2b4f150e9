// Stand-in of the CraftBukkit 1.7 server (see README): the in-memory server: plugin loading, permissions, commands, chat, deaths and the clock.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final String build;
	private final File jar, pluginsDir;
	private final PrintStream out;
	private final World world = new World();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Recipe> recipes = new ArrayList<Recipe>();
	private JavaPlugin plugin;
	private boolean running = true;

	// Starts the server of that build with the plugin jar, or the plugin on the class path when jar is null
	public Server(String build, File jar, File pluginsDir, PrintStream out)
	{
		this.build = build;
		this.jar = jar;
		this.pluginsDir = pluginsDir;
		this.out = out;
		Bukkit.setServer(this);
		Logger minecraft = Logger.getLogger("Minecraft");
		for (Handler h : minecraft.getHandlers()) minecraft.removeHandler(h);
		minecraft.setUseParentHandlers(false);
		minecraft.addHandler(new Handler()
		{
			public void publish(LogRecord record) { Bukkit.getServer().log(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		loadPlugin();
	}
	public World getWorld() { return world; }
	public boolean isRunning() { return running; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public Player[] getOnlinePlayers() { return players.values().toArray(new Player[0]); }
	public Player getPlayerExact(String name) { return players.get(name.toLowerCase()); }
	public boolean addRecipe(Recipe recipe) { return recipes.add(recipe); }
	public void clearRecipes() { recipes.clear(); }
	public Iterator<Recipe> recipeIterator() { return new ArrayList<Recipe>(recipes).iterator(); }
	public <T extends Event> T callEvent(T event) { return pluginManager.callEvent(event); }
	public void print(String line) { out.println(line); out.flush(); }
	public void log(String message) { print("[log] " + ChatColor.stripColor(message)); }
	public void log(String message, Throwable t) { log(message + ": " + t + (t.getStackTrace().length > 0 ? " at " + t.getStackTrace()[0] : "")); }
	// Prints the message once for everyone online
	public int broadcastMessage(String message)
	{
		print("[all] " + ChatColor.stripColor(message));
		return players.size();
	}
	// Reads plugin.yml, creates the main class and enables it
	private void loadPlugin()
	{
		try
		{
			ClassLoader loader = jar == null ? Server.class.getClassLoader() : new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
			URL yml = jar == null ? loader.getResource("plugin.yml") : ((URLClassLoader) loader).findResource("plugin.yml");
			PluginDescriptionFile description;
			try (InputStream in = yml.openStream())
			{
				description = new PluginDescriptionFile(new Yaml().<Map<String, Object>>load(in));
			}
			plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(this, description, new File(pluginsDir, description.getName()));
			pluginManager.addPlugin(plugin);
			log("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + description.getVersion());
			plugin.onEnable();
		}
		catch (Throwable t)
		{
			log("Could not load or enable the plugin", t);
		}
	}
	// Disables the plugin, cancels its tasks and drops its listeners
	private void disablePlugin()
	{
		if (plugin == null) return;
		log("[" + plugin.getName() + "] Disabling " + plugin.getName());
		try
		{
			plugin.onDisable();
		}
		catch (Throwable t)
		{
			log("Error occurred while disabling " + plugin.getName(), t);
		}
		scheduler.cancelTasks(plugin);
		pluginManager.removePlugin(plugin);
		plugin = null;
	}
	// Disables the plugin and enables a fresh instance; players stay online
	public void reload()
	{
		disablePlugin();
		recipes.clear();
		loadPlugin();
	}
	// Disables the plugin and ends the console
	public void shutdown()
	{
		if (!running) return;
		log("Stopping server");
		disablePlugin();
		running = false;
	}
	// Moves the clock while the server runs
	public void tick(int ticks)
	{
		for (int i = 0; i < ticks && running; i++) scheduler.tick();
	}
	// A node declared in plugin.yml takes its default; any other node is for ops
	public boolean hasPermission(Player player, String node)
	{
		Map<String, Object> declared = plugin == null ? null : plugin.getDescription().getSection("permissions").get(node);
		String value = String.valueOf(declared == null ? "op" : declared.get("default")).toLowerCase();
		if (value.equals("true") || value.equals("false")) return Boolean.parseBoolean(value);
		return value.equals("not op") || value.equals("!op") ? !player.isOp() : player.isOp();
	}
	// A new player of the server's build at the world spawn
	public Player join(String name, boolean op) throws ReflectiveOperationException
	{
		Player player = (Player) Class.forName("org.bukkit.craftbukkit." + build + ".entity.CraftPlayer").getConstructor(String.class, boolean.class, Location.class).newInstance(name, op, world.getSpawnLocation());
		players.put(name.toLowerCase(), player);
		broadcastMessage(ChatColor.YELLOW + name + " joined the game.");
		return player;
	}
	// The player leaves with the reason on screen
	public void kick(Player player, String reason)
	{
		player.closeInventory();
		players.remove(player.getName().toLowerCase());
		print("[" + player.getName() + "] kicked: " + ChatColor.stripColor(reason));
	}
	// Runs a built-in command (reload or rl and stop for ops, plugins) or one of the plugin's commands
	public boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.trim().split(" +");
		String label = words[0].toLowerCase();
		String name = label.equals("rl") ? "reload" : label;
		if (name.equals("reload") || name.equals("stop"))
		{
			if (!sender.hasPermission("bukkit.command." + name))
			{
				sender.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command.");
				return true;
			}
			if (name.equals("stop")) shutdown();
			else
			{
				reload();
				sender.sendMessage(ChatColor.GREEN + "Reload complete.");
			}
			return true;
		}
		if (name.equals("plugins"))
		{
			sender.sendMessage("Plugins (" + (plugin == null ? "0): " : "1): " + plugin.getName()));
			return true;
		}
		if (plugin == null || !plugin.getDescription().getSection("commands").containsKey(name))
		{
			sender.sendMessage("Unknown command. Type \"help\" for help.");
			return false;
		}
		try
		{
			plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length));
		}
		catch (Throwable t)
		{
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			log("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), t);
		}
		return true;
	}
	// A command typed by a player: PlayerCommandPreprocessEvent, then the command unless it is cancelled
	public void playerCommand(Player player, String message)
	{
		PlayerCommandPreprocessEvent event = callEvent(new PlayerCommandPreprocessEvent(player, message));
		if (!event.isCancelled()) dispatchCommand(player, event.getMessage().substring(1));
	}
	// A line typed at the console: ServerCommandEvent, then the command it holds
	public void consoleCommand(String line)
	{
		dispatchCommand(console, callEvent(new ServerCommandEvent(console, line)).getCommand());
	}
	// AsyncPlayerChatEvent, then PlayerChatEvent, then the broadcast unless one was cancelled
	public void chat(Player player, String message)
	{
		AsyncPlayerChatEvent async = callEvent(new AsyncPlayerChatEvent(player, message, "<%1$s> %2$s"));
		if (async.isCancelled()) return;
		PlayerChatEvent chat = callEvent(new PlayerChatEvent(player, async.getMessage(), async.getFormat()));
		if (!chat.isCancelled()) broadcastMessage(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
	}
	// Every non-air block within the radius goes into EntityExplodeEvent; those left in its list are destroyed
	public void explode(Location centre, float radius)
	{
		List<Block> blocks = new ArrayList<Block>();
		int r = (int) Math.ceil(radius);
		for (int x = -r; x <= r; x++) for (int y = -r; y <= r; y++) for (int z = -r; z <= r; z++)
		{
			Block block = world.getBlockAt(centre.getBlockX() + x, centre.getBlockY() + y, centre.getBlockZ() + z);
			if (x * x + y * y + z * z <= radius * radius && block.getType() != Material.AIR) blocks.add(block);
		}
		EntityExplodeEvent event = callEvent(new EntityExplodeEvent(centre, blocks));
		if (!event.isCancelled()) for (Block block : event.blockList()) block.setType(Material.AIR);
	}
	// The player dies, killed by killer where not null: PlayerDeathEvent, the inventory is lost, deaths are counted
	public void die(Player player, Player killer)
	{
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : player.getInventory().getContents()) if (item != null) drops.add(item);
		player.setDead(true, killer);
		PlayerDeathEvent event = callEvent(new PlayerDeathEvent(player, drops, player.getName() + (killer == null ? " died" : " was slain by " + killer.getName())));
		player.getInventory().clear();
		player.closeInventory();
		if (event.getDeathMessage() != null) broadcastMessage(event.getDeathMessage());
		for (Scoreboard board : scoreboardManager.getScoreboards()) for (Objective objective : board.getObjectives())
		{
			if (!objective.getCriteria().equals("deathCount")) continue;
			Score deaths = objective.getScore(player);
			deaths.setScore(deaths.getScore() + 1);
		}
	}
	// A dead player respawns: PlayerRespawnEvent, then the player stands at the respawn location
	public void respawn(Player player)
	{
		if (!player.isDead()) return;
		player.setDead(false, null);
		PlayerRespawnEvent event = callEvent(new PlayerRespawnEvent(player, world.getSpawnLocation()));
		player.teleport(event.getRespawnLocation());
		print("[" + player.getName() + "] respawns at " + event.getRespawnLocation());
	}
}
