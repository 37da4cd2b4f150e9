/*
 * Runs a two-team arena game as a Bukkit plugin. /setdome builds the arena. /start freezes players
 * for a 10-second countdown and then starts a minute-by-minute build countdown. When one minute is
 * left, a per-second countdown switches to the battle phase: it assigns unassigned players to
 * teams and shows health and death scoreboards. During battle, each death moves a team member to
 * the spectators, and when a team empties, a 10-second end countdown kicks everyone and reloads or
 * shuts down the server. All methods share the string marker list `isset`, whose entries gate each
 * phase, plus the name lists that mirror the scoreboard teams and the counters that the scheduled
 * tasks count down.
 */
package me.GarraVel.BattleDome;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.minecraft.server.v1_7_R1.EntityPlayer;
import net.minecraft.server.v1_7_R1.EnumClientCommand;
import net.minecraft.server.v1_7_R1.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

/**
 * The class is both the event listener and the command executor; onEnable registers this same
 * instance for events, so every handler below reads and writes the one shared set of fields.
 */
public class BattleDome extends JavaPlugin implements Listener, CommandExecutor
{
	/**
	 * Names of red players, kept in step with the red Team by /team, TeamSelect and the death
	 * handler; the chat tag, the death handler and the panel's team list read this list, while
	 * join checks and the win test use the Team itself.
	 */
	public ArrayList<String> redlist = new ArrayList<String>();
	public ArrayList<String> bluelist = new ArrayList<String>();
	/**
	 * Phase markers stored as plain strings. /setdome adds "1000"; /start adds "500" and "10", and
	 * "10" is removed when its freeze countdown ends; Startup adds "1" and "5"; the battle start
	 * adds "30" and removes "1". "50" plus a player's name mark a pending reload confirmation, and
	 * "123" or "987" mark that the end step has already run.
	 */
	public ArrayList<String> isset = new ArrayList<String>();
	/**
	 * Names of players turned into spectators by dying in battle; the chat handler tags them and
	 * TeamSelect skips them.
	 */
	public ArrayList<String> s = new ArrayList<String>();
	/**
	 * Names of players who have already taken a food package; /food refuses anyone listed here.
	 */
	public ArrayList<String> food = new ArrayList<String>();
	/**
	 * Armor saved per player name when ghost mode starts; each player's ghost task puts it back
	 * and removes the entry when it finishes.
	 */
	private static HashMap<String, ItemStack[]> armourContents = new HashMap<>();
	/**
	 * Main inventory contents saved alongside the armor above, restored and removed by the same
	 * ghost task.
	 */
	private static HashMap<String, ItemStack[]> inventoryContents = new HashMap<>();
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Set to this instance in onEnable and cleared in onDisable.
	 */
	public static BattleDome plugin;
	/**
	 * Seconds left in the final countdown run by MinuteSetup's task; the task treats -1 as
	 * finished and does nothing further.
	 */
	public int number = 59;
	/**
	 * Minutes left in the build countdown, read by Startup's task once a minute; the control panel
	 * adds to it or lowers it.
	 */
	public int numbe = 15;
	/**
	 * Seconds of the freeze countdown that /start runs before Startup.
	 */
	public int numb = 10;
	/**
	 * Ghost-mode length in 10-tick steps; each ghost task copies it, so this field itself is never
	 * counted down.
	 */
	public int num = 400;
	public int f = 50;
	/**
	 * Seconds of the end-of-game countdown; both win tasks decrement this one field.
	 */
	public int t = 10;
	public Location loc;
	public Team red;
	public Team blue;
	public Team spec;
	public Objective objective;
	public Objective obj;
	/**
	 * Created by TeamSetup when /start runs and holds the three teams and both objectives; it
	 * stays null before that.
	 */
	public Scoreboard board;
	public ItemStack item1;
	public ItemStack item2;
	public ItemStack item3;
	public ItemStack item4;
	public ItemStack item5;
	public ItemStack item6;
	public ItemStack item7;
	public ItemStack item8;
	public ItemStack item9;
	public ItemStack meat1;
	public ItemStack meat2;
	public ItemStack meat3;
	public ItemStack meat4;
	/**
	 * Control panel opened by /control; the click handler recognises it by comparing titles.
	 */
	public Inventory options;
	public Inventory inv;
	public Player p;
	/**
	 * Food selection inventory opened by /food, also recognised by its title.
	 */
	public Inventory foodi;
	public URL url;
	public Hologram h;
	public Material glass;
	/**
	 * Saves the config, logs the shutdown and clears the static instance reference.
	 */
	public void onDisable()
	{
		this.saveConfig();
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info("Battle dome extended " + pdfFile.getVersion() + " has been disabled...");
		this.plugin = null;
	}
	/**
	 * Writes the config defaults, registers the listener and builds the two menu inventories and
	 * the items the click handler compares against.
	 */
	public void onEnable()
	{
		// Config defaults
		this.getConfig().addDefault("Options.Dont-ask-for-reload-to-player", false);
		this.getConfig().addDefault("Options.Dont-allow-server-reload", true);
		this.getConfig().addDefault("Options.ShutDown-or-reload-on-end", "shutdown");
		// copyDefaults plus saveConfig writes any missing keys into the config file and leaves
		// existing values as they are.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.plugin = this;
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info("Battle dome extended " + pdfFile.getVersion() + " has been enabled...");
		this.getServer().getPluginManager().registerEvents(this, this);
		// Lets start working on creating inventorys
		Inventory options2 = Bukkit.createInventory(null, 9, ChatColor.GREEN + "" + ChatColor.BOLD + "Battle Dome control panel...");
		options = options2;
		Inventory foodi2 = Bukkit.createInventory(null, 9, ChatColor.DARK_RED + "" + ChatColor.BOLD + "Food selection...");
		foodi = foodi2;
		// Gotta start working one items :D
		ItemStack meat1 = setMeta(new ItemStack(Material.PORK), ChatColor.GREEN + "" + ChatColor.BOLD + "Raw pork package...", Arrays.asList(ChatColor.RED + "Gives you 25 raw pork and 30 exp bootles"));
		ItemStack meat2 = setMeta(new ItemStack(Material.RAW_BEEF), ChatColor.GREEN + "" + ChatColor.BOLD + "Raw beef package...", Arrays.asList(ChatColor.RED + "Gives you 15 raw beef, 20 leather and 30 exp bootles"));
		ItemStack meat3 = setMeta(new ItemStack(Material.RAW_CHICKEN), ChatColor.GREEN + "" + ChatColor.BOLD + "Raw chicken package...", Arrays.asList(ChatColor.RED + "Gives you 15 raw chicken, 20 feathers and 30 exp bootles"));
		ItemStack meat4 = setMeta(new ItemStack(Material.RAW_FISH), ChatColor.GREEN + "" + ChatColor.BOLD + "Raw fish package...", Arrays.asList(ChatColor.RED + "Gives you 15 raw fish, 1 fishing rod and 30 exp bootles"));
		// Food packages sit in slots 0, 3, 5 and 8, leaving the slots between them empty.
		foodi.setItem(0, meat1);
		foodi.setItem(3, meat2);
		foodi.setItem(5, meat3);
		foodi.setItem(8, meat4);
		// The same ItemStack instances are kept in fields so onInventoryClick can match a clicked
		// item against them with equals.
		this.meat1 = meat1;
		this.meat2 = meat2;
		this.meat3 = meat3;
		this.meat4 = meat4;
		// All nine panel items are crafting tables or enchanted books that differ only in display
		// name and lore, so the name and lore are what make each one unique for the equality
		// checks.
		ItemStack item6 = setMeta(new ItemStack(Material.WORKBENCH), ChatColor.GREEN + "" + ChatColor.BOLD + "Remove 5 minutes from timer...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Only in build phase"));
		ItemStack item7 = setMeta(new ItemStack(Material.WORKBENCH), ChatColor.GREEN + "" + ChatColor.BOLD + "Remove 1 minute from timer...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Only in build phase"));
		ItemStack item1 = setMeta(new ItemStack(Material.WORKBENCH), ChatColor.GREEN + "" + ChatColor.BOLD + "Add 5 minutes to timer...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Only in build phase"));
		ItemStack item2 = setMeta(new ItemStack(Material.WORKBENCH), ChatColor.GREEN + "" + ChatColor.BOLD + "Add 1 minute to timer...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Only in build phase"));
		ItemStack item3 = setMeta(new ItemStack(Material.WORKBENCH), ChatColor.GREEN + "" + ChatColor.BOLD + "Stop all timers...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Stops all timers"));
		ItemStack item4 = setMeta(new ItemStack(Material.WORKBENCH), ChatColor.GREEN + "" + ChatColor.BOLD + "Reset all scoreboards...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Only in battle phase"));
		ItemStack item5 = setMeta(new ItemStack(Material.ENCHANTED_BOOK), ChatColor.GREEN + "" + ChatColor.BOLD + "Start ghost Battle Dome...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Spooky..."));
		ItemStack item8 = setMeta(new ItemStack(Material.ENCHANTED_BOOK), ChatColor.GREEN + "" + ChatColor.BOLD + "Start tornados on all alive player locations...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Code by ExampleDev"));
		ItemStack item9 = setMeta(new ItemStack(Material.ENCHANTED_BOOK), ChatColor.GREEN + "" + ChatColor.BOLD + "Show alive player team list...", Arrays.asList(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Very fancy"));
		// Slot order: 0 adds 5 minutes, 1 adds 1 minute, 2 removes 5, 3 removes 1, 4 stops the
		// game, 5 resets deaths, 6 starts ghost mode, 7 launches tornados, 8 lists the teams.
		options2.setItem(0, item1);
		options2.setItem(1, item2);
		options2.setItem(2, item6);
		options2.setItem(3, item7);
		options2.setItem(4, item3);
		options2.setItem(5, item4);
		options2.setItem(6, item5);
		options2.setItem(7, item8);
		options2.setItem(8, item9);
		this.item1 = item1;
		this.item2 = item2;
		this.item3 = item3;
		this.item4 = item4;
		this.item5 = item5;
		this.item6 = item6;
		this.item7 = item7;
		this.item8 = item8;
		this.item9 = item9;
	}
	// Disables players from moving on setup
    @EventHandler(priority = EventPriority.HIGH)
	public void move (PlayerMoveEvent move)
    {
        // Only acts while the "10" marker is present, which lasts from /start until its 10-second
        // countdown reaches zero.
        if (!isset.contains("10")) return;

        Location from = move.getFrom();
        Location to = move.getTo();

        // Only the block column is compared, so looking around, jumping and falling are still
        // allowed and only sideways moves are undone.
        double x = Math.floor(from.getX());
        double z = Math.floor(from.getZ());

        // For example, a move from x=10.3 to x=11.1 crosses from column 10 to column 11, so the
        // player is sent back to x=10.5.
        if (Math.floor(to.getX()) != x || Math.floor(to.getZ()) != z) {
            x += .5;
            z += .5;
            // Adding 0.5 centres the player in the starting block, and the original Y, yaw and
            // pitch are kept so that only the position snaps back.
            move.getPlayer().teleport(new Location(from.getWorld(), x, from.getY(), z, from.getYaw(), from.getPitch()));
        }
    }
    // Restores the saved blocks one by one
	public void regen(final List<BlockState> blocks, final boolean effect, final int speed)
	{
		// One block is restored per run; speed is used as both the first delay and the interval in
		// ticks, so with speed 1 a list of 3 blocks is restored on ticks 1, 2 and 3 and the task
		// stops on tick 4.
		new BukkitRunnable()
		{
			// Index of the last restored block, starting before the first one.
			private int i = -1;

			@Override
			public void run()
			{
				// Reached after the last block has been restored. All states are applied once
				// more, the list is emptied and the task cancels itself; an empty list matches on
				// the first run because size - 1 is -1.
				if (this.i == blocks.size() - 1)
				{
					for (BlockState bs : blocks)
					{
						bs.getBlock().setType(bs.getType());
						bs.getBlock().setData(bs.getRawData());
					}

					blocks.clear();
					this.cancel();
					return;
				}

				// The index is advanced before the read, so the first run restores element 0.
				this.i++;
				BlockState bs = blocks.get(this.i);
				bs.getBlock().setType(bs.getType());
				bs.getBlock().setData(bs.getRawData());
				// The step effect takes the block's new type, so it plays the sound and particles
				// of the material that was just put back.
				if (effect) bs.getBlock().getWorld().playEffect(bs.getLocation(), Effect.STEP_SOUND, bs.getBlock().getType());

			}
		}.runTaskTimer(this, speed, speed);
	}
	// Disables spectators from dropping items
	@EventHandler
	public void on(PlayerDropItemEvent e)
	{
		if (spec == null || !spec.hasPlayer(e.getPlayer()))return;
		e.setCancelled(true);
		e.getPlayer().sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are a spectator you cannot drop items...");
	}
	// Disables spectators from placing
	@EventHandler
	public void with(BlockPlaceEvent e)
	{
		if (spec == null || !spec.hasPlayer(e.getPlayer()))return;
		e.setCancelled(true);
		e.getPlayer().sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are a spectator you cannot brake or place blocks...");
	}
	// Exploded blocks fly off as falling blocks and regenerate later
	@EventHandler
	public void explode(EntityExplodeEvent e)
	{
		// Explosions that break nothing are left alone.
		if (!e.blockList().isEmpty())
		{
			final List<BlockState> blocks = new ArrayList<BlockState>();
			for (Block b : e.blockList())
			{
				// Air is skipped and repeated states are filtered out, so each block is recorded
				// and launched once.
				if ((b.getType() == Material.AIR) || blocks.contains(b.getState()))
					continue;
				blocks.add(b.getState());
				// Each broken block is launched as a falling block of the same type and data, with
				// item drops switched off, and the real block is set to air.
				FallingBlock fb = b.getWorld().spawnFallingBlock(b.getLocation(), b.getType(), b.getData());
				fb.setDropItem(false);
				b.setType(Material.AIR);
			}

			BukkitRunnable r = new BukkitRunnable() {
				// Delay counter. The task runs every 15 ticks, counts 17 runs down to 0, and on
				// the 18th run (tick 270, about 13.5 seconds) starts regen with the sound effect
				// and a 1-tick pace.
				private int i = 17;

				@Override
				public void run() {
					if (this.i > 0)
					{
						this.i--;
					}
					else
					{
						BattleDome.this.regen(blocks, true, 1);
						this.cancel();
					}
				}
			};
			r.runTaskTimer(this, 15L, 15L);
			// Emptying the event's block list stops the explosion from breaking or dropping those
			// blocks itself; they are already air and recorded for regen.
			e.blockList().clear();
		}
	}
	// Tornado launcher for every alive player
	public void Launch()
    {
    	// Each red and blue member who is online gets a cave sound, a packed-ice tornado at their
    	// position and a message; offline team members are skipped.
    	for(OfflinePlayer s : red.getPlayers())
    	{
    		if (s.getPlayer() == null) continue;
    		s.getPlayer().playSound(s.getPlayer().getLocation(), Sound.AMBIENCE_CAVE, 10, 0);
    		Tornado.spawnTornado(this, s.getPlayer().getLocation(), Material.PACKED_ICE, (byte)0, new Vector(2, 0, 2), 0.1, 100, 800L, true, true);
    		s.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "<Broken Battle Dome>" + ChatColor.AQUA + "" + ChatColor.BOLD + "The wind starts blowing faster...");
    	}
    	for(OfflinePlayer s : blue.getPlayers())
    	{
    		if (s.getPlayer() == null) continue;
    		s.getPlayer().playSound(s.getPlayer().getLocation(), Sound.AMBIENCE_CAVE, 10, 0);
    		Tornado.spawnTornado(this, s.getPlayer().getLocation(), Material.PACKED_ICE, (byte)0, new Vector(2, 0, 2), 0.1, 100, 800L, true, true);
    		 s.getPlayer().sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "<Broken Battle Dome>" + ChatColor.RESET + "" + ChatColor.BOLD + "" + ChatColor.AQUA + "The wind starts blowing faster...");
    	}
    }
	// Chat format shows if your a spectator, on red or blue team
	@EventHandler
	 public void chatFormat(AsyncPlayerChatEvent event)
	 {
	  // The player's name is written into the format directly, and %2$s is where Bukkit inserts
	  // the message. Red is checked first, then blue, then spectators; the last branch's condition
	  // holds whenever it is reached, so every player gets exactly one of the four tags.
	  Player player = event.getPlayer();
	  String p = player.getName();
	  // Only if on red team
	  if (redlist.contains(p)) {
	   // Setting the format of the chat
	   event.setFormat(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[RED]" + ChatColor.YELLOW + "" + ChatColor.BOLD + p + ": " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "%2$s");
	  }
	  // Only if on blue team
	  else if(bluelist.contains(p))
	  {
	   // Setting the format of the chat
	   event.setFormat(ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "[BLUE]" + ChatColor.YELLOW + "" + ChatColor.BOLD + p + ": " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "%2$s");
	  }
	 // Only if spectator
	  else if(s.contains(p))
	  {
	   // Setting the format of the chat
	   event.setFormat(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[SPECTATOR]" + ChatColor.YELLOW + "" + ChatColor.BOLD + p + ": " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "%2$s");
	  }
	  // Only if not in any team
	  else if(!redlist.contains(p)&!bluelist.contains(p)&!s.contains(p))
	  {
	   // Setting the format of the chat
	   event.setFormat(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "[GUEST]" + ChatColor.YELLOW + "" + ChatColor.BOLD + p + ": " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "%2$s");
	  }
	 }
	// Doesn't ask for reset if set to true
	@EventHandler
	public void chat(PlayerChatEvent e)
	{
		// The option is compared as text. "false" takes the first branch, and any other value
		// except "true" takes the second, identical branch, so only "true" turns the chat
		// confirmation off.
		if (this.getConfig().getString("Options.Dont-ask-for-reload-to-player").equals("false"))
		{
			Player player = e.getPlayer();
			// A bare "true" counts as confirmation only when a reload request is pending ("50"),
			// this player made it (their name is in isset), and they hold reload permission.
			if ((e.getMessage().equals("true")) && (isset.contains("50")) && isset.contains(player.getName()) && player.hasPermission("bukkit.command.reload"))
			{
				e.setCancelled(true);
				Bukkit.reload();
				player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Server reloaded and battle dome has been reseted...");
				this.isset.remove("50");
			}
		} else if (!this.getConfig().getString("Options.Dont-ask-for-reload-to-player").equals("true"))
    	{
      	 	Player player = e.getPlayer();
      	 	if (e.getMessage().equals("true") && isset.contains("50") && isset.contains(player.getName()) && player.hasPermission("bukkit.command.reload"))
	   	 	{
	    		e.setCancelled(true);
	    		Bukkit.reload();
	    		player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Server reloaded and battle dome has been reseted...");
	    		isset.remove("50");
	   	 	}
    	}
    }
	// Stops executer modifying
	@EventHandler(priority=EventPriority.HIGH)
	public void console(ServerCommandEvent e)
	{
		// Only when the option is "true" and the console command is exactly "reload" is it
		// replaced by "plugins", so the console gets the plugin list instead of a reload.
		if (this.getConfig().getString("Options.Dont-allow-server-reload").equals("true")) if (e.getCommand().equals("reload"))
		{
			e.setCommand("plugins");
			System.out.print("Reload can only be preformed by player because reload causes Battle Dome to reset, to enable console reload change the config file...");
		}
	}
	// Auto respawn and turns dead players into spectators during the battle phase
	@EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerDeath(PlayerDeathEvent event)
    { 
    // Deaths are handled only once the battle phase has started ("30"); before that the event is
    // left untouched.
    if (isset.contains("30"))
    {
    	// Clearing the vanilla death message leaves only the game's own broadcasts.
    	event.setDeathMessage(null);
    	// ----AUTO RESPAWN CODE----
    	if (event.getEntity() instanceof Player) {
			final Player player = (Player) event.getEntity();
			final EntityPlayer ep = ((CraftPlayer)player).getHandle();
			// The respawn packet is sent one tick after the death event instead of during it, and
			// it goes straight to the server-side connection handle, so the player respawns
			// without pressing the button.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
					PacketPlayInClientCommand in = new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN);
        		ep.playerConnection.a(in);

				}
			}, 1);
			}
    	// Auto respawn send packet!
    	// Makes player spectator and hides for all players in arena
        Player player2 = event.getEntity();
        // A dead team member leaves the team and joins the spectators. The health score is set to
        // 0, the player is hidden from everyone online and put in creative.
        if (bluelist.contains(player2.getName()))
        {
        	// A blue death removes the player from both the Team and the name list, sets their
        	// health score to 0 and puts them on the spectator team and list.
        	blue.removePlayer(player2);
        	bluelist.remove(player2.getName());
        	Score health = obj.getScore(player2);
        	health.setScore(0);
        	player2.setScoreboard(board);
        	s.add(player2.getName());
        	spec.addPlayer(player2);
        	// Hides the dead player from every player online at this moment; players who join
        	// later are not affected by this loop.
        	for(Player players : Bukkit.getOnlinePlayers())
        	{
        		players.hidePlayer(player2); // hides the killed players from everyone
        	}
        	player2.setCanPickupItems(false); // disable players from picking up items
        	player2.setGameMode(GameMode.CREATIVE); // sets gamemode to creative
        	String target = player2.getName();
			Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + target + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has died...");
			player2.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.GREEN + "" + ChatColor.BOLD + "You are now spectating...");
			player2.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "You are now hidden from other players...");
        	// The win test uses the Team size, which this branch has just reduced by one.
        	if (blue.getSize() == 0)
        	{
        		Bukkit.broadcastMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Red team won! Congrats!");
        		// Repeats every 20 ticks starting at once. With t at 10, it broadcasts 10 down to
        		// 1 while firing fireworks at online red players, and on the 11th run (about 10
        		// seconds later) takes the end step.
        		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        		{
					public void run()
					{
						if (BattleDome.this.t != 0)
						{
							Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Server restarting in " + ChatColor.DARK_RED + "" + ChatColor.BOLD + BattleDome.this.t + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " seconds...");
							for(OfflinePlayer redplayers : BattleDome.this.red.getPlayers())
	                    	{
	                			Player player2 = redplayers.getPlayer();
	                			if (player2 == null) continue;
	                			// Power 0 and an immediate detonate make each firework burst at
	                			// the player's position instead of flying up first.
	                			final Firework fw = (Firework) player2.getWorld().spawnEntity(player2.getLocation(), EntityType.FIREWORK);
	                			FireworkMeta fwmeta = fw.getFireworkMeta();
	                    		FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.RED).withColor(Color.GREEN).withFade(Color.RED).withFade(Color.RED).withTrail().build();
	                			fwmeta.setPower(0);
	                			fwmeta.addEffect(effect);
	                			fw.setFireworkMeta(fwmeta);
	                			fw.detonate();
	                	    }
							BattleDome.this.t -= 1;
						} else if (!BattleDome.this.isset.contains("123"))
						{
							// The task keeps repeating after t reaches 0, so the "123" marker
							// makes the kick and shutdown run only once.
							for(Player players : Bukkit.getOnlinePlayers())
							{
					        	players.kickPlayer(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Red team won! Congrats");
					        	isset.add("123");
					        }
					        // A value containing "reload" reloads the server; every other value,
					        // including a missing "shutdown", shuts it down.
					        if(getConfig().getString("Options.ShutDown-or-reload-on-end").contains("reload"))
					        {
					        	Bukkit.reload();
					        } else if(getConfig().getString("Options.ShutDown-or-reload-on-end").contains("shutdown"))
					        {
					        	Bukkit.shutdown();
					        } else
					        {
					        	Bukkit.shutdown();
					        }
						}
					}
        		}, 0L, 20L);
        	}
        	
        } else if (redlist.contains(player2.getName()))
        {
        	// Mirrors the blue branch for a red death: leave the team, join the spectators, health
        	// score 0, hidden from everyone and switched to creative.
        	red.removePlayer(player2);
        	redlist.remove(player2.getName());
        	s.add(player2.getName());
        	spec.addPlayer(player2);
        	Score health = obj.getScore(player2);
        	health.setScore(0);
        	player2.setScoreboard(board);
        	for(Player players : Bukkit.getOnlinePlayers())
        	{
        		players.hidePlayer(player2);
        	}
        	player2.setGameMode(GameMode.CREATIVE);
        	String target = player2.getName();
			Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + target + ChatColor.GREEN + "" + ChatColor.BOLD + " has died...");
			player2.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.GREEN + "You are now spectating...");
			player2.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "You are now hidden from other players...");
        	// An empty red team makes blue the winner, with the same 10-second countdown and end
        	// step guarded by the "987" marker; it shares the t field with the red-win task.
        	if (red.getSize() == 0)
        	{
        		Bukkit.broadcastMessage(ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Blue team won! Congrats!");
        		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        		{
					public void run()
					{
						if (BattleDome.this.t != 0)
						{
							Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.RESET + ChatColor.DARK_RED + "" + ChatColor.GREEN + "Server restarting in " + ChatColor.DARK_RED + BattleDome.this.t + ChatColor.DARK_GREEN + " seconds...");
							for(OfflinePlayer blueplayers : BattleDome.this.blue.getPlayers())
	                    	{
	                			Player player2 = blueplayers.getPlayer();
	                			if (player2 == null) continue;
	                			final Firework fw = (Firework) player2.getWorld().spawnEntity(player2.getLocation(), EntityType.FIREWORK);
	                			FireworkMeta fwmeta = fw.getFireworkMeta();
	                    		FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.BLUE).withColor(Color.GREEN).withFade(Color.BLUE).withFade(Color.BLUE).withTrail().build();
	                			fwmeta.setPower(0);
	                			fwmeta.addEffect(effect);
	                			fw.setFireworkMeta(fwmeta);
	                			fw.detonate();
	                	    }
							BattleDome.this.t -= 1;
						} else if (!BattleDome.this.isset.contains("987"))
						{
							// Each player is kicked with the blue-win message before the server is
							// reloaded or shut down according to the option.
							for(Player players : Bukkit.getOnlinePlayers())
							{
					        	players.kickPlayer(ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Blue team won! Congrats");
					        	isset.add("987");
					        }
					        if(getConfig().getString("Options.ShutDown-or-reload-on-end").contains("reload"))
					        {
					        	Bukkit.reload();
					        } else if(getConfig().getString("Options.ShutDown-or-reload-on-end").contains("shutdown"))
					        {
					        	Bukkit.shutdown();
					        } else
					        {
					        	Bukkit.shutdown();
					        }
						}
					}
        		}, 0L, 20L);
        		
        	}
        } else if (!redlist.contains(player2.getName()) & !bluelist.contains(player2.getName()))
        {
        	// Players on neither list, such as spectators dying again or guests, only get a plain
        	// broadcast.
        	Bukkit.broadcastMessage(player2.getName() + " Died!");
        }
    }
    }
	// Sets up the health and death scoreboards
	public void ScoreboardSetup()
	{
        // Uses the board that TeamSetup created; /start runs TeamSetup long before MinuteSetup
        // calls this, so the board already exists.
        Scoreboard board = this.board;
        // The "health" criterion makes the server keep each score equal to the player's health; it
        // is shown in the sidebar.
        Objective obj = board.registerNewObjective("test1", "health");
        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Health");
        this.obj = obj;
        for(Player player : Bukkit.getOnlinePlayers())
        {
        	// Every online player starts at 20 and is switched to the game board so that they see
        	// the sidebar and the team prefixes.
        	Score health = obj.getScore(player);
        	health.setScore(20);
        	player.setScoreboard(board);
        }
        // Death count in the player list
	    Objective objective = board.registerNewObjective("test2", "deathCount");
	    // The "deathCount" criterion counts deaths and is shown next to names in the player list;
	    // panel slot 5 resets it.
	    objective.setDisplaySlot(DisplaySlot.PLAYER_LIST);
	    objective.setDisplayName(ChatColor.DARK_RED + "Deaths");
	    this.objective = objective;
	}
	// Disables spectators damaging players
	@EventHandler
    public void on(EntityDamageByEntityEvent e)
    {
        // Only damage dealt directly by a player is checked; a damaging spectator is cancelled,
        // and the spec == null test covers the time before /start creates the teams.
        if (e.getDamager() instanceof Player)
        {
            Entity player = e.getDamager();
            if (this.spec != null && this.spec.hasPlayer((OfflinePlayer)player))
            {
                e.setCancelled(true);
            }
        }
    }
	// Starts battledome
	public void Startup()
	{
		// Entered when the /start freeze countdown ends. Everyone gets resistance, night vision
		// and regeneration for a long time, and MinuteSetup removes all three when the battle
		// begins.
		for(Player p : Bukkit.getOnlinePlayers())
		{
			p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 0);
			// Amplifier 3 is effect level IV and amplifier 1 is level II; 1,200,000 ticks is far
			// longer than the build phase.
			PotionEffect e = new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1200000, 3);
			p.addPotionEffect(e);
			PotionEffect f = new PotionEffect(PotionEffectType.NIGHT_VISION, 1200000, 1);
			p.addPotionEffect(f);
			PotionEffect re = new PotionEffect(PotionEffectType.REGENERATION, 1200000, 3);
			p.addPotionEffect(re);
		}
		// "1" opens /team and /food and "5" opens /control; only the "1" marker is removed again
		// at the battle start.
		isset.add("1");
		isset.add("5");
		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "A 15 minute countdown has been started...");
        // Runs every 1200 ticks (one minute) starting at once. Starting from 15, it announces 15
        // down to 2 over the first 14 runs, and on run 15 numbe is 1 and MinuteSetup takes over.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
        {
        	public void run() 
        	{
        		// When numbe is -1 the task keeps running but does nothing.
        		if (numbe != -1)
        		{
                	// Any value other than 1 is announced and lowered. The panel never lowers
                	// numbe below 1, which keeps the branch that calls MinuteSetup reachable.
                	if (numbe != 1)
                	{
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + numbe + ChatColor.DARK_GREEN + "" + ChatColor.BOLD +  " minutes remaining...");
                    	for(Player p : Bukkit.getOnlinePlayers())
                    	{
                    		p.playSound(p.getLocation(), Sound.CLICK, 1, 0);
                    	}
        				numbe--;
                	} else if (numbe == 1)
                	{
                		// MinuteSetup lowers numbe to 0 and the next line lowers it to -1, which
                		// stops this task from acting again.
                		MinuteSetup();
                		numbe--;
                	}
                	// Reached right after the first announcement lowers 15 to 14, so team
                	// selection is announced at the start of the build phase.
                	if (numbe == 14)
                	{
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.GREEN + "" + ChatColor.BOLD + "You can now select your team by doing:");
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.GREEN + "" + ChatColor.BOLD + "/team red - join red team...");
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.GREEN + "" + ChatColor.BOLD + "/team blue - join blue team...");
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.GREEN + "" + ChatColor.BOLD + "/team leave - leave your team...");
                	}
        		}
        	}
        }, 0L, 1200L);
	}
	// Shows user a image in chat
	public void Image()
	{
		// Fetches the image again for each online player and sends it with three empty lines and
		// three text lines beside it; the ghost-mode click schedules one call per team player, and
		// every call sends to all online players.
		for(Player players : Bukkit.getOnlinePlayers())
        {
     		BufferedImage imageToSend = null;
     		try
     		{
     			URL url = new URL("http://images.example/ghost_head.png");
     			this.url = url;
     		}
     		catch (MalformedURLException e1)
     		{
     			e1.printStackTrace();
     		}
     		try
     		{
     			// If building the URL failed, the URL from an earlier call is used, and if the
     			// read fails imageToSend is still null when ImageMessage is built.
     			imageToSend = ImageIO.read(this.url);
     		}
     		catch (IOException e)
     		{
     			e.printStackTrace();
     		}
     		ImageMessage im = new ImageMessage(imageToSend, 8, ImageChar.DARK_SHADE.getChar());
     		im.appendText(new String[] { "", "", "", ChatColor.DARK_RED+""+ChatColor.BOLD+"Ghost", ChatColor.DARK_RED+""+ChatColor.BOLD+"Battle Dome", ChatColor.DARK_RED+""+ChatColor.BOLD+"started..."});
     		im.sendToPlayer(players.getPlayer());
        }
	}
	// Lets get the team setup done or just scoreboard stuff
	public void TeamSetup()
	{
		// Builds a fresh scoreboard with the red, blue and spectator teams and stores them in
		// fields. Until /start calls this, those fields are null, which is why handlers check spec
		// for null or check the "500" marker added just before this call.
		ScoreboardManager manager = Bukkit.getScoreboardManager();
        Scoreboard boar = manager.getNewScoreboard();
        this.board = boar;
         
        Team red = boar.registerNewTeam("red");
        // With friendly fire off, members of the same team cannot hurt each other.
        red.setAllowFriendlyFire(false);
        red.setPrefix(ChatColor.DARK_RED + "" + ChatColor.BOLD + "[RED]");
        red.setDisplayName("Red team");
         
        Team blue = boar.registerNewTeam("blue");
        blue.setAllowFriendlyFire(false);
        blue.setPrefix(ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "[BLUE]");
        blue.setDisplayName("Blue team");
        
        Team spec = boar.registerNewTeam("spectators");
        spec.setAllowFriendlyFire(false);
        spec.setPrefix(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "[SPEC]");
        spec.setDisplayName("Spectators team");
        // Spectators can see other spectators even while invisible.
        spec.setCanSeeFriendlyInvisibles(true);
        this.spec = spec;
        
        this.red = red;
        this.blue = blue;
	}
	// Work on the minute setup
	public void MinuteSetup()
	{
		// Entered from Startup when one minute is left: plays a growl, then runs a per-second
		// countdown that ends the build phase.
		for(Player p : Bukkit.getOnlinePlayers())
		{
			p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1, 0);
		}
		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "1 Minute left!");
		// Lowers numbe from 1 to 0 so that Startup's own decrement right after the call takes it
		// to -1 and idles that task.
		this.numbe -= 1;
        // Runs every 20 ticks from now. From 59 it announces 59 down to 1 over 59 runs, and on run
        // 60 number is 0 and the battle begins.
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
        {
        	public void run() 
        	{
        		if (number != -1)
        		{
                	// At zero the buffs are removed, "30" is added so deaths are tracked, the
                	// scoreboards are set up, "1" is removed so /team and /food close, and
                	// unassigned players are placed on teams.
                	if (number == 0)
                	{
                		for(Player p : Bukkit.getOnlinePlayers())
                		{
                			p.playSound(p.getLocation(), Sound.PORTAL_TRAVEL, 1, 0);
							p.removePotionEffect(PotionEffectType.REGENERATION);
							p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
							p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                		}
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Time is up!");
                		isset.add("30");
                		ScoreboardSetup();
                		isset.remove("1");
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Battle phase has started...");
                		TeamSelect();
                		// Going to -1 stops the countdown from doing anything on later runs.
                		number -= 1;
    				} else if (number != 0)
                	{
                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended> " + ChatColor.DARK_RED + "" + ChatColor.BOLD + number + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " seconds remaining...");
                    	number -= 1;
                	}
        		}
        	}
        	
        	// Places every online player who is on no list into a team, choosing the team with
        	// fewer members and a random one on a tie.
        	public void TeamSelect()
        	{
        		for(Player players : Bukkit.getOnlinePlayers())
             	{
        			// Spectators are left out because they are listed in s.
        			if (!redlist.contains(players.getPlayer().getName()) && !bluelist.contains(players.getPlayer().getName()) && !s.contains(players.getPlayer().getName()))
        			{
        				// Team sizes are read again for each player, so assignments balance out.
        				// For example, with red 3 and blue 1, the next two unassigned players go
        				// to blue, and after that ties are broken at random.
        				if (red.getSize() > blue.getSize())
     				    {
     				      blue.addPlayer(players.getPlayer());
     				      bluelist.add(players.getPlayer().getName());
     				      Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + players.getPlayer().getName() + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has joined " + ChatColor.DARK_BLUE+""+ChatColor.BOLD+"blue team "+ChatColor.DARK_GREEN+""+ChatColor.BOLD + "forcefully");
     				    }
     				    else if (blue.getSize() > red.getSize())
     				    {
     				      red.addPlayer(players.getPlayer());
     				      redlist.add(players.getPlayer().getName());
     				      Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + players.getPlayer().getName() + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has joined " + ChatColor.DARK_RED+""+ChatColor.BOLD+"red team "+ChatColor.DARK_GREEN+""+ChatColor.BOLD + "forcefully");
     				    } else
     				    {
         					boolean b = new Random().nextBoolean();
         					if (b == true)
         					{
         						red.addPlayer(players.getPlayer());
							    redlist.add(players.getPlayer().getName());
							    Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + players.getPlayer().getName() + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has joined " + ChatColor.DARK_RED+""+ChatColor.BOLD+"red team "+ChatColor.DARK_GREEN+""+ChatColor.BOLD + "forcefully");
         					} else
         					{
         						blue.addPlayer(players.getPlayer());
								bluelist.add(players.getPlayer().getName());
								Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + players.getPlayer().getName() + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has joined " + ChatColor.DARK_BLUE+""+ChatColor.BOLD+"blue team "+ChatColor.DARK_GREEN+""+ChatColor.BOLD + "forcefully");
         					}
     				    }
        			}
        		}
        	}
        }, 0L, 20L);
	}
	// Disables players from using reload and rl only when battle dome is started
	@EventHandler
	public void onCommandSent(PlayerCommandPreprocessEvent event)
    {
			// The reload guard applies only after /start, only while the chat confirmation is
			// enabled, and only to players who could reload anyway.
			if (!isset.contains("500")) return;
			if (this.getConfig().getString("Options.Dont-ask-for-reload-to-player").equals("true")) return;

	        Player player = event.getPlayer();

	        if (!player.hasPermission("bukkit.command.reload")) return;

	        // Only the exact texts /reload and /rl, in any case, are intercepted; variants with
	        // arguments pass through.
	        if (event.getMessage().equalsIgnoreCase("/reload") || event.getMessage().equalsIgnoreCase("/rl"))
	        {
		        if (!isset.contains(player.getName()))
	        	{
		        	player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Attention: If you reload the server Battle Dome will stop, to run the command type " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "true" + ChatColor.DARK_RED + "" + ChatColor.BOLD + " in chat...");
		        	// Records the pending request as "50" plus the player's name, which the chat
		        	// handler's "true" check requires, and cancels the command.
		        	isset.add("50");
		        	isset.add(player.getName());
		        	event.setCancelled(true);
		        	BukkitRunnable r = new BukkitRunnable()
		        	{
		       	 
		        	public void run()
		        	{
		       		 	isset.remove(player.getName());
		       		 	isset.remove("50");
		       		 	player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Request cancelled...");
		        	}
		        };
		        // After 200 ticks (10 seconds) both markers are removed and the player is told the
		        // request was cancelled.
		        r.runTaskLater(this, 200L);
	        } else
	        {
	        	// A second /reload while a request is pending is blocked without starting another
	        	// timer.
	        	player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You already have a pending request...");
	        	event.setCancelled(true);
	        }
    	}
    }
    	// Stops spectators from opening inventories
		@EventHandler
		public void on(InventoryOpenEvent e)
		{
			// Active only after /start; the "500" marker is added just before TeamSetup, so spec
			// is already set when this check passes.
			if (!isset.contains("500"))return;
			if (!spec.hasPlayer((OfflinePlayer) e.getPlayer()))return;
			e.setCancelled(true);
		}
		// Handles clicks in the control panel and the food selection
		@EventHandler
		  public void onInventoryClick(InventoryClickEvent event) throws Exception
		{
			// Dispatches clicks in the two menus; a branch that matches an item cancels the click,
			// so the menu item is never taken.
			Player player = (Player) event.getWhoClicked();
		    ItemStack clicked = event.getCurrentItem();
		    // Clicks on empty slots, or outside the window where there is no item, stop here.
		    if (clicked == null) return;
		    Inventory inventory = event.getInventory();
		    // Menus are recognised by title, and the clicked item must equal one of the stored
		    // instances; ItemStack equality compares type, amount, durability and meta, so only
		    // the panel's own items match.
		    if (inventory.getName().equals(this.options.getName()))
		    {
		    	if (clicked.equals(this.item1))
			    {
			    	// Five single steps add 5 minutes to the count that Startup's minute task
			    	// reads next.
			    	this.numbe += 1;
			    	this.numbe += 1;
			    	this.numbe += 1;
			    	this.numbe += 1;
			    	this.numbe += 1;
			    	event.setCancelled(true);
		    		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED+""+ChatColor.BOLD+"5 minutes added to timer!");
		    		player.closeInventory();
			    } else if (clicked.equals(this.item2))
			    {
			    	this.numbe += 1;
			    	event.setCancelled(true);
		    		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED+""+ChatColor.BOLD+"1 minute added to timer!");
		    		player.closeInventory();
			    } else if (clicked.equals(this.item3))
				{
					// Reloads the server straight away; the broadcast and closing the menu follow
					// in the same call.
					Bukkit.reload();
					event.setCancelled(true);
				    Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "Battle Dome has been stopped");
				    player.closeInventory();
				} else if (clicked.equals(this.item4))
				{
					// Death scores exist only after ScoreboardSetup has run at the battle start,
					// so the reset is refused before "30".
					if (isset.contains("30"))
					{
				    	for(Player target : Bukkit.getOnlinePlayers())
				    	{
				    		Score deaths = objective.getScore(target);
				    		deaths.setScore(0);
				    		target.setScoreboard(board);
				    	}
					    event.setCancelled(true);
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED+""+ChatColor.BOLD+"Scoreboard has been reseted!");
					    player.closeInventory();
				    } else
				    {
					    player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "Scoreboard not set - only active at battle phase");
					    event.setCancelled(true);
					    player.closeInventory();
					    return;
				    }
				} else if (clicked.equals(this.item5))
				{
					if (isset.contains("30"))
					{
						event.setCancelled(true);
					    player.closeInventory();
					    for (Player playerlist : Bukkit.getOnlinePlayers())
				    	{
					    	// Only players currently on red or blue take part; for each of them
					    	// the three tips are broadcast again and an image send is scheduled.
					    	if ((red.hasPlayer(playerlist.getPlayer())) | (blue.hasPlayer(playerlist.getPlayer())))
		    				{
				    			Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "<Ghost Battle Dome>" + ChatColor.RESET + "" + ChatColor.MAGIC + "Ghost Ghost Ghost");
				    		    Bukkit.broadcastMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "" + ChatColor.ITALIC + "Tip: Ghost Battle Dome is 2 minutes long...");
				    		    Bukkit.broadcastMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "" + ChatColor.ITALIC + "Tip: When Ghost Battle Dome is over you get your items back...");
				    		    BukkitRunnable run = new BukkitRunnable()
				    		    {
				    		       public void run()
				    		       {
				    		    	   Image();
				    		       }
				    		    };
				    		    // The image is sent 100 ticks (5 seconds) later.
				    		    run.runTaskLater(this, 100L);
				    		    // The current armor and contents are saved under the player's name
				    		    // before the inventory is cleared, and the ghost task restores
				    		    // them from these maps.
				    		    armourContents.put(playerlist.getPlayer().getName(), playerlist.getPlayer().getInventory().getArmorContents());
				    	        inventoryContents.put(playerlist.getPlayer().getName(), playerlist.getPlayer().getInventory().getContents());
				    		    playerlist.getPlayer().getInventory().clear();
				    		    ItemStack helmet = new ItemStack(Material.SKULL_ITEM);
				    	        ItemStack chestplate =new ItemStack(Material.LEATHER_CHESTPLATE);
				    	        LeatherArmorMeta bmeta =(LeatherArmorMeta) chestplate.getItemMeta();
				    	        bmeta.setColor(Color.BLACK);
				    	        bmeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 5, true);
				    	        chestplate.setItemMeta(bmeta);
				    	        ItemStack leggings =new ItemStack(Material.GHAST_TEAR);
				    	        ItemStack boots= new ItemStack(Material.GHAST_TEAR);
				    	        ItemStack tear = setMeta(new ItemStack(Material.GLASS_BOTTLE), ChatColor.DARK_RED + "" + ChatColor.BOLD + "Broken bootle...", Arrays.asList(ChatColor.DARK_RED + "Very sharp!"));
				    	        ItemMeta tearMeta = tear.getItemMeta();
				    	        tearMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
				    	        tear.setItemMeta(tearMeta);
				    	        PotionEffect e = new PotionEffect (PotionEffectType.INVISIBILITY, 100000, 1);
				    	        PotionEffect f = new PotionEffect (PotionEffectType.JUMP, 100000, 1);
				    	        ItemStack blood = new ItemStack (Material.ROTTEN_FLESH, 16);
				    			// Setting the world time to 18000 makes it night in that player's
				    			// world; the ghost task sets it back to 1000 at the end.
				    			playerlist.getPlayer().getWorld().setTime(18000);
				    			playerlist.getPlayer().getInventory().setHelmet(helmet);
				    			playerlist.getPlayer().getInventory().setChestplate(chestplate);
				    			playerlist.getPlayer().getInventory().setLeggings(leggings);
				    			playerlist.getPlayer().getInventory().setBoots(boots);
				    			playerlist.getPlayer().addPotionEffect(e);
				    			playerlist.getPlayer().getInventory().addItem(new ItemStack[] { tear });
				    			playerlist.getPlayer().getInventory().addItem(new ItemStack[] { blood });
				    			playerlist.getPlayer().addPotionEffect(f);
				    	        getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
				    			{
				    			// Each player's task works on its own copy of num, so several
				    			// ghost tasks count independently and the field stays 400.
				    			private int num = BattleDome.this.num;
				    	        	public void run() 
				    	        	{
				    		        	// Every 10 ticks a flame effect is shown at the player 400
				    		        	// times. The 401st run, about 4000 ticks or 200 seconds
				    		        	// after the start, restores the player, and after that num
				    		        	// is -1 and the task idles.
				    		        	if (num != -1)
				    		        	{
						    		        	if (num != 0)
						    		        	{
						    		        		playerlist.getPlayer().playEffect(playerlist.getPlayer().getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
						    		        		num -= 1;
						    	                } else
						    	                {
						    	                	// At the end the ghost kit is cleared, the saved
						    	                	// contents and armor are put back, and the map
						    	                	// entries and both potion effects are removed.
						    	                	playerlist.getPlayer().getWorld().setTime(1000L);
						    	                	playerlist.getPlayer().getInventory().clear();
						    	                	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "<Ghost Battle Dome> Ghost battle has ended!");
						    	                	playerlist.getPlayer().getInventory().setContents(BattleDome.inventoryContents.get(playerlist.getPlayer().getName()));
					    	                		playerlist.getPlayer().getInventory().setArmorContents(BattleDome.armourContents.get(playerlist.getPlayer().getName()));
					    	                		BattleDome.armourContents.remove(playerlist.getPlayer().getName());
										    		BattleDome.inventoryContents.remove(playerlist.getPlayer().getName());
										    		playerlist.removePotionEffect(PotionEffectType.INVISIBILITY);
										    		playerlist.removePotionEffect(PotionEffectType.JUMP);
						    		        		num -= 1;
						    	                }
				    		        	}
				    	        	}
				    			}, 0L, 10L);
		    				} else
		    				{
		    					continue;
		    				}
				    	} 
				    } else
				    {
				    	player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED+""+ChatColor.BOLD+"Ghost Battle Dome only can be started at battle phase");
				    	event.setCancelled(true);
				    	player.closeInventory();
				    	return;
				    }
				} else if (clicked.equals(this.item6))
				{
					// Each step lowers the count only while it is above 1. For example, from 3
					// five steps give 2, then 1, and then stop, so MinuteSetup is still triggered.
					if (this.numbe > 1) this.numbe -= 1;
				    if (this.numbe > 1) this.numbe -= 1;
				    if (this.numbe > 1) this.numbe -= 1;
				    if (this.numbe > 1) this.numbe -= 1;
				    if (this.numbe > 1) this.numbe -= 1;
				    Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED+""+ChatColor.BOLD+"Removed 5 minutes from timer");
				    event.setCancelled(true);
			    	player.closeInventory();
				} else if (clicked.equals(this.item7))
				{
					// The same floor of 1 applies to the single-minute removal.
					if (this.numbe > 1) this.numbe -= 1;
					Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED+""+ChatColor.BOLD+"Removed 1 minute from timer");
					event.setCancelled(true);
					player.closeInventory();
				} else if (clicked.equals(this.item8))
			    {
					event.setCancelled(true);
					player.closeInventory();
					for(Player players : Bukkit.getOnlinePlayers())
                	{
						players.sendMessage(ChatColor.DARK_RED + "" + ChatColor.BOLD + "<Broken Battle Dome>" + ChatColor.AQUA + "" + ChatColor.BOLD + "The wind starts blowing faster...");
                	}
					// Everyone online gets the wind message here, and Launch sends it again to
					// each online team member along with the tornado.
					BattleDome.this.Launch();
			    } else if (clicked.equals(this.item9))
			    {
			    	event.setCancelled(true);
					player.closeInventory();
					// The empty and non-empty branches print the same count; the list itself is
					// printed in its default bracketed form.
					if (bluelist.isEmpty())
					{
						int b = 0;
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Remaining " + b + " players on blue team: " + bluelist);
					} else
					{
						int b = bluelist.size();
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Remaining " + b + " players on blue team: " + bluelist);
					}
					if (redlist.isEmpty())
					{
						int r = 0;
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Remaining " + r + " players on red team: " + redlist);
					} else
					{
						int r = redlist.size();
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Remaining " + r + " players on red team: " + redlist);
					}
					if (s.isEmpty())
					{
						int spe = 0;
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Remaining " + spe + " players on spectators: " + s);
					} else
					{
						// The spectator count comes from the spectator Team's size, while the
						// names printed come from the s list.
						int spe = spec.getSize();
						Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Remaining " + spe + " players on spectators: " + s);
					}
			    }
		    } else if (inventory.getName().equals(this.foodi.getName()))
		    {
		    	// Every package adds 30 experience bottles plus its food items; the lore on the
		    	// menu items describes them.
		    	if (clicked.equals(this.meat1))
			    {
			    	event.setCancelled(true);
	    			player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.EXP_BOTTLE, 30) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.PORK, 25) });
			    	// Recording the name here is what makes /food refuse a second package.
			    	food.add(player.getName());
				    player.closeInventory();
			    } else if (clicked.equals(this.meat2))
			    {
			    	event.setCancelled(true);
	    			player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.EXP_BOTTLE, 30) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.RAW_BEEF, 15) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.LEATHER, 20) });
			    	food.add(player.getName());
			    	player.closeInventory();
			    } else if (clicked.equals(this.meat3))
			    {
			    	event.setCancelled(true);
	    			player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.EXP_BOTTLE, 30) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.RAW_CHICKEN, 15) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.FEATHER, 20) });
			    	food.add(player.getName());
				    player.closeInventory();
			    } else if (clicked.equals(this.meat4))
			    {
			    	event.setCancelled(true);
	    			player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.EXP_BOTTLE, 30) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.RAW_FISH, 15) });
			    	player.getInventory().addItem(new ItemStack [] { new ItemStack (Material.FISHING_ROD, 3) });
			    	food.add(player.getName());
				    player.closeInventory();
			    } 
		    }
		}
		// Takes care of breaking and placing event when Battle Dome started
		@EventHandler
		public void on(BlockBreakEvent e)
		{
			// Active only after /start. Breaking glass is announced for any player, even a
			// spectator whose break is then cancelled.
			if (!isset.contains("500"))return;
			if (e.getBlock().getType().equals(Material.GLASS))
		    {
				Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + e.getPlayer().getName() + ChatColor.DARK_RED + "" + ChatColor.BOLD + " is breaking some glass...");
		    }
			if (!spec.hasPlayer(e.getPlayer()))return;
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are a spectator you cannot brake or place blocks...");
		}
		@EventHandler
		public void on(BlockPlaceEvent e)
		{
			// A second place handler with the "500" gate; together with with(BlockPlaceEvent) it
			// also cancels spectator placement.
			if (!isset.contains("500")) return;
			if (!spec.hasPlayer(e.getPlayer()))return;
			e.setCancelled(true);
			e.getPlayer().sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are a spectator you cannot brake or place blocks...");
		}
		// Setting items meta
		public ItemStack setMeta(ItemStack material, String name, List<String> lore)
		{
			// Returns null for a null or air stack, or when there is neither a name nor lore to
			// set; otherwise it changes the given stack's meta and returns that same stack.
			if ((material == null) || (material.getType() == Material.AIR))
				return null;
			if (name == null && lore == null) return null;
			ItemMeta meta = material.getItemMeta();
			if (name != null)
				meta.setDisplayName(name);
			if (lore != null)
				meta.setLore(lore);
			// getItemMeta returns a copy, so the changes only take effect once they are written
			// back with setItemMeta.
			material.setItemMeta(meta);
			return material;
		}
		// Handles all plugin commands
		public boolean onCommand(CommandSender sender,Command cmd,String commandLabel,String[] args)
		{
			// Dispatches on the label the player typed; returning false makes Bukkit show the
			// command's usage text, if plugin.yml defines one.
			if (commandLabel.equalsIgnoreCase("start"))
			{
				if (sender.hasPermission(new Permissions().CanStart))
				{
					// /start requires the arena marker "1000" from /setdome and refuses to run
					// twice while "500" is present.
					if (isset.contains("1000"))
					{
						if (!isset.contains("500"))
						{
							// "500" enables the guarded handlers, TeamSetup creates the teams they
							// rely on, and "10" freezes movement during the countdown.
							isset.add("500");
							TeamSetup();
							isset.add("10");
					        // Runs every 20 ticks from now. It announces 10 down to 1, and on run
					        // 11 removes the freeze and calls Startup, leaving numb at -1 so the
					        // task idles.
					        getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
					        {
					        	public void run() 
					        	{
					        		if (numb != -1)
					        		{
					                	if (numb != 0)
					                	{
					                		Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Starting in " + ChatColor.DARK_RED + "" + ChatColor.BOLD + numb + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " seconds...");
					                    	for(Player p : Bukkit.getOnlinePlayers())
					                    	{
					                    		p.playSound(p.getLocation(), Sound.CLICK, 1, 0);
					                    		// Inventories are cleared and survival mode is set
					                    		// on each countdown tick, so players who join during
					                    		// those 10 seconds are reset too.
					                    		p.getPlayer().getInventory().clear(); // clears inventory of players
					                    		p.getPlayer().setGameMode(GameMode.SURVIVAL);
					                    	}
					        				numb -= 1;
					                	} else if (numb == 0)
					                	{
					                		numb -= 1;
					                		isset.remove("10");
					                		Startup();
					                	}
					        		}
					        	}
					        }, 0L, 20L);
				        } else
				        {
				        	sender.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Battle Dome has already been started...");
				        }
					} else
					{
						sender.sendMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Arena not generated do /setdome to create a arena...");
					}
				} else
				{
					sender.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "You don't have the permission to preform this command");
				}
			} else if (commandLabel.equalsIgnoreCase("control"))
		    {
				// /control opens the panel only after Startup has added "5".
				Player player = (Player)sender;
				if (player.hasPermission(new Permissions().CanControl))
		    	{
		    		if (isset.contains("5"))
		    		{
		    			player.openInventory(this.options);
		    		} else
		    		{
		    			player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Battle Dome is not started...");
		    		}
		    	} else
		    	{
		    		player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "You don't have the permission to preform this command");
		    	}
		     }else if (commandLabel.equalsIgnoreCase("team"))
		     {
		    	 Player player = (Player)sender;
		    	 if (player.hasPermission(new Permissions().CanTeam))
		    	 {
		    		// Team choice is open only while "1" is set, that is from Startup until the
		    		// battle begins.
		    		if (isset.contains("1"))
			    	{
			 		         if (args.length == 0)
			 		         {
			 		        	   player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Command list:");
			 		        	   player.sendMessage(ChatColor.GREEN + "<BD Extended> " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "/team red - join red team...");
			 		        	   player.sendMessage(ChatColor.GREEN + "<BD Extended> " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "/team blue - join blue team...");
			 		        	   player.sendMessage(ChatColor.GREEN + "<BD Extended> " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "/team leave - leave your team!");
			 		         }
			 		         else if (args[0].equalsIgnoreCase("red"))
			 		         {
			 		        	 String name = player.getName();
			 		             // Membership is checked against both Teams, so a player already
			 		             // on either side is refused and must use /team leave first.
			 		             if ((this.red.getPlayers().contains(player)) | (this.blue.getPlayers().contains(player)))
			 		             {
			 		               player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are already in a team to leave type /team leave");
			 		               return false;
			 		             }
			 		             this.redlist.add(name);
			 		             this.red.addPlayer(player);
			 		             Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + name + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has joined " + ChatColor.DARK_RED + "" + ChatColor.BOLD + "red team");
			 		             return false;
			 		         }
			 		         else if (args[0].equalsIgnoreCase("blue"))
			 		         {
			 		        	 String name = player.getName();
			 		             if ((this.blue.getPlayers().contains(player)) | (this.red.getPlayers().contains(player)))
			 		             {
			 		               player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are already in a team to leave type /team leave");
			 		               return false;
			 		             }
			 		             this.bluelist.add(name);
			 		             this.blue.addPlayer(player);
			 		             Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + name + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has joined " + ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "blue team");
			 		             return false;
			 		         }
			 		         else if (args[0].equalsIgnoreCase("leave"))
			 		         {
			 		        	 String name = player.getName();
			 		             // Leaving goes by the name lists, and the player is removed from
			 		             // the list and the matching Team together.
			 		             if (this.redlist.contains(name))
			 		             {
			 		               Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + name + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has left " + ChatColor.DARK_RED + "" + ChatColor.BOLD + "red team");
			 		               this.redlist.remove(name);
			 		               this.red.removePlayer(player);
			 		               return false;
			 		             }
			 		             if (this.bluelist.contains(name))
			 		             {
			 		               Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.YELLOW + "" + ChatColor.BOLD + name + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + " has left " + ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "blue team");
			 		               this.bluelist.remove(name);
			 		               this.blue.removePlayer(player);
			 		               return false;
			 		             }
			 		             if ((!this.bluelist.contains(name)) && (!this.redlist.contains(name)))
			 		             {
			 		               player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You have not joined a team!");
			 		               return false;
			 		             }
			 		         } else
			 		         {
			 		        	 player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "Unknown arguments type /team for help...");
			 		         }
			    	} else if (!isset.contains("1"))
			    	{
			    		player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You are not allowed to choose teams!");
			    		return false;
			    	}
		    	 } else
		    	 {
		    		player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "You don't have the permission to preform this command");
		    	 }
		     } else if (commandLabel.equalsIgnoreCase("food"))
		     {
		    	 Player player = (Player)sender;
		    	 if (player.hasPermission(new Permissions().CanFood))
		    	 {
			    	 // Food packages can be chosen only while "1" is set, and only once per
			    	 // player.
			    	 if (isset.contains("1"))
			    	 {
			    		 if (this.food.contains(player.getName()))
			     		 {
			     			 player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You have used your food package...");
			     		 } else
			     		 {
			     			 player.openInventory(this.foodi);
			     		 }
			    	 } else
			    	 {
			    		 player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "You aren't allowed to choose your food package...");
			    	 }
		    	 } else
		    	 {
		    		player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "You don't have the permission to preform this command");
		    	 }
		     } else if (commandLabel.equalsIgnoreCase("setdome"))
			{
		    	Player player = (Player)sender;
		    	if (player.hasPermission(new Permissions().CanSet))
		    	{
		    		// The world spawn is set to the player's block position before any building.
		    		player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(),player.getLocation().getBlockZ());
					Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "25% completed: Spawn set...");
					// The glass cylinder is centred 70 blocks below the player and given 200 and
					// 150 as its Sphere.getCylinder arguments.
					Location location = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY()-70, player.getLocation().getZ());
					for(Location l : Sphere.getCylinder(location, 200, 150))
					{
					    l.getBlock().setType(Material.GLASS);
					}
					// Both corners share the player's Z, so the region spans 400 blocks in X and
					// 100 in Y within that single Z slice.
					Location loc1 = new Location(player.getWorld(), player.getLocation().getX()+200, player.getLocation().getY() + 50, player.getLocation().getZ());
				    Location loc2 = new Location(player.getWorld(), player.getLocation().getX()-200, player.getLocation().getY() - 50, player.getLocation().getZ());
				    for(Location l : Sphere.getCuboid(loc1, loc2))
					{
				        if (!l.getBlock().getType().equals(Material.AIR))
				        {
				            l.getBlock().setType(Material.STAINED_CLAY);
				        }
				        // Non-air blocks become stained clay, and data value 5 is then written to
				        // every location in the region.
				        l.getBlock().setData((byte) 5);
					}
					// An enchantment table goes 4 blocks above the player, and the help hologram
					// is shown 1 block above them.
					Location loca = new Location (player.getWorld(), player.getLocation().getX(), player.getLocation().getY()+4, player.getLocation().getZ());
					player.getWorld().getBlockAt(loca).setType(Material.ENCHANTMENT_TABLE);
					Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "50% completed: Arena generated...");
					Hologram h = new Hologram("   " + ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Battle Dome extended v1.1",
								 "" + ChatColor.STRIKETHROUGH + "" + ChatColor.BOLD + "-------------------------",
								 "   " + ChatColor.AQUA + ""+ ChatColor.BOLD + "Help panel",
						  		 "" + ChatColor.STRIKETHROUGH + "" + ChatColor.BOLD + "-------------------------",
						  		 "   " + ChatColor.GREEN + "" + ChatColor.BOLD + "/food - select your food package",
						  		 "" + ChatColor.STRIKETHROUGH + "" + ChatColor.BOLD + "-------------------------",
						  		 "   " + ChatColor.GREEN + "" + ChatColor.BOLD + "/team - join your team",
						  		 "" + ChatColor.STRIKETHROUGH + "" + ChatColor.BOLD + "-------------------------",
						  		 "    " + ChatColor.GREEN + "" + ChatColor.BOLD + "/control - tool for admins");
					Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "75% completed: Center help hologram spawned...");
					Location loc3 = new Location (player.getWorld(), player.getLocation().getX(), player.getLocation().getY()+1, player.getLocation().getZ());
					h.show(loc3);
					Bukkit.savePlayers();
					player.getWorld().save();
				    Bukkit.broadcastMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.DARK_RED + "" + ChatColor.BOLD + "100% completed: World saved...");
					player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.AQUA + "" + ChatColor.BOLD + "Now do /start to start battle dome...");
					// Marks the arena as built, which is the precondition /start checks.
					isset.add("1000");
					return false;
		    	} else
		    	{
		    		player.sendMessage(ChatColor.GREEN + "<BD Extended>" + ChatColor.BOLD + ChatColor.DARK_RED + "You don't have the permission to preform this command");
		    	}
			}
			return false;
		}
}
