/*
 * Runs a red-versus-blue dome battle on a Bukkit server. /setdome builds the arena, /start freezes
 * players for ten seconds, Startup counts build-phase minutes while /team and /food are open, and
 * MinuteSetup's sixty-second countdown starts the battle phase. Phase state is kept as marker
 * strings in the shared isset list, which the handlers test before acting. Team membership lives
 * both in scoreboard teams and in name lists that are updated together. Battle kills turn victims
 * into hidden spectators and give killers /redeem codes. An emptied team or a broken team obsidian
 * starts a ten-second firework countdown that kicks everyone and reloads or stops the server.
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

import net.minecraft.server.v1_7_R3.EntityPlayer;
import net.minecraft.server.v1_7_R3.EnumClientCommand;
import net.minecraft.server.v1_7_R3.PacketPlayInClientCommand;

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
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_7_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.metadata.FixedMetadataValue;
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

public class BattleDome extends JavaPlugin
  implements Listener, CommandExecutor
{
  /**
   * Names of red team members, kept alongside the red scoreboard Team. /team, TeamSelect and the
   * death handler change both together, while chat formatting and the control panel's team list
   * read only these names.
   */
  public ArrayList<String> redlist = new ArrayList<String>();
  /**
   * Names of blue team members, paired with the blue scoreboard Team in the same way as redlist is
   * paired with red.
   */
  public ArrayList<String> bluelist = new ArrayList<String>();
  // state markers for the game phases and pending reload requests
  public ArrayList<String> isset = new ArrayList<String>();
  /**
   * Names of players eliminated in battle. The death handler adds each name together with the
   * spectator Team, chat tags these players [SPECTATOR], and TeamSelect skips them so they are not
   * put back on a team.
   */
  public ArrayList<String> s = new ArrayList<String>();
  /**
   * Names of players who have taken a food package. Nothing removes a name, so /food refuses a
   * second package for as long as the plugin stays enabled.
   */
  public ArrayList<String> food = new ArrayList<String>();
  /**
   * Open /redeem codes. The death handler appends one random code per battle kill and /redeem
   * removes one matching entry when it is used. Duplicate values can occur, and each copy is
   * redeemable once.
   */
  public ArrayList<Integer> codes = new ArrayList<Integer>();
  /**
   * Armour saved by player name while a ghost round runs. The ghost task restores it and removes
   * the entry when its counter reaches zero. The map is static, so it is shared across instances.
   */
  private static HashMap<String, ItemStack[]> armourContents = new HashMap<String, ItemStack[]>();
  /**
   * Inventory contents saved by player name for the ghost round, restored and removed together
   * with the armour entry.
   */
  private static HashMap<String, ItemStack[]> inventoryContents = new HashMap<String, ItemStack[]>();
  /**
   * Inventories of players who died during battle to something other than a player, keyed by name.
   * onRespawn puts each one back and removes its entry.
   */
  public final HashMap<String, ItemStack[]> inven = new HashMap<String, ItemStack[]>();
  public final Logger logger = Logger.getLogger("Minecraft");
  public static BattleDome plugin;
  /**
   * Seconds left in MinuteSetup's final countdown. Each one-second run decrements it; 0 starts the
   * battle phase, and at -1 the task idles.
   */
  public int number = 59;

  /**
   * Minutes left in the build phase. Startup counts it down once a minute and the control panel
   * moves it. Reaching 1 hands over to MinuteSetup.
   */
  public int numbe = 15;
  /**
   * Seconds of the /start freeze countdown. At 0 the freeze is lifted and Startup runs.
   */
  public int numb = 10;
  /**
   * Length of a ghost round in ten-tick steps. Each ghost task takes its own copy of this value
   * when it is created.
   */
  public int num = 400;
  public int f = 50;
  /**
   * Seconds of the victory countdown before players are kicked. Every win path reads and
   * decrements this same field.
   */
  public int t = 10;
  public Location loc;
  public Team red;
  public Team blue;
  public Team spec;
  public Objective objective;
  public Objective obj;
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
  public ItemStack spectate;
  public ItemStack snow;
  public Inventory options;
  public Inventory inv;
  public Inventory foodi;
  public Inventory reward;
  public URL url;
  public Hologram h;
  /**
   * Material treated as dome glass. /setdome builds with it, and the place and break handlers
   * guard it.
   */
  public Material glass;
  private ItemStack reward1;
  private ItemStack reward2;
  private ItemStack reward4;
  private ItemStack reward3;
  private ItemStack reward5;
  /**
   * Whether each team has already collected its obsidian through /obsidian. These flags are only
   * set true there, so each team gets one obsidian item per enable.
   */
  private boolean ored = false;
  private boolean oblue = false;

  /**
   * The two team obsidian items. They are matched with isSimilar on placement so the block can be
   * tagged with its team.
   */
  private ItemStack obred;
  private ItemStack obblue;
  /**
   * Set when a team places its obsidian. Read only when the battle phase begins, to announce any
   * team that has not placed it.
   */
  private boolean placered = false;
  private boolean placeblue = false;

  /**
   * Runs when the plugin is disabled.
   */
  public void onDisable()
  {
    // Writes the in-memory configuration back to config.yml.
    saveConfig();
    // Clears the server's recipe list, which holds the mystery snowball recipe added in onEnable.
    getServer().clearRecipes();
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " " + pdfFile.getVersion() + " has been disabled...");
    // BattleDome.plugin owns the block and snowball metadata and is read by the /setdome hologram
    // task. It stays null until the next onEnable.
    plugin = null;
  }

  /**
   * Builds every menu and template item that the handlers compare against, so it must complete
   * before events or commands arrive. onInventoryClick, the place handler and the interact handler
   * all match clicked or held stacks against the fields filled here, using equals or isSimilar.
   */
  public void onEnable() {
    // Static handle used as the owner of block and snowball metadata and by the /setdome hologram
    // task.
    plugin = this;
    // Seeds the redeem list with the code 1, which /redeem accepts like any kill code until it is
    // used.
    this.codes.add(1);
    this.glass = Material.GLASS;
    // SpectateGUI is registered as a separate listener. The interact handler opens it for anyone
    // holding the spectate tool.
    Bukkit.getPluginManager().registerEvents(new SpectateGUI(), this);
    // Defaults cover the reload prompt, console-reload blocking, the end-of-game action and the
    // dome radius. copyDefaults followed by saveConfig writes any missing keys into config.yml.
    // The boolean options are later read with getString, which returns their text, so the handlers
    // compare against "true" and "false".
    getConfig().addDefault("Options.Dont-ask-for-reload-to-player", false);
    getConfig().addDefault("Options.Dont-allow-server-reload", true);
    getConfig().addDefault("Options.ShutDown-or-reload-on-end", "ShutDown");
    getConfig().addDefault("Options.Dome-radius", 100);
    getConfig().options().copyDefaults(true);
    saveConfig();
    // Nine-slot reward chest opened by a valid /redeem. The rewards sit in the even slots 0, 2, 4,
    // 6 and 8, and onInventoryClick recognises this menu by its title.
    this.reward = Bukkit.createInventory(null, 9, new StringBuilder().append(ChatColor.GOLD).append(ChatColor.BOLD).append("Choose your reward...").toString());
    // Template for the mystery snowball. When a player throws a snowball while holding a stack
    // similar to this one, the launch handler tags the projectile, and the damage handler then
    // picks one of the four listed effects.
    ItemStack snow = new ItemStack(Material.SNOW_BALL, 1);
    setMeta(snow, new StringBuilder().append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("Mystery snowball").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Can give effects:").toString(), 
      new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("● Slowness, Blindness").toString(), 
      new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("● Cause fire").toString(), 
      new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("● Knockback").toString(), 
      new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("● Farmer zombies").toString() }));
    // The team obsidian items differ from plain obsidian only in name and lore. isSimilar compares
    // those fields, which is how a placed block is recognised as a team's obsidian.
    ItemStack obred = setMeta(new ItemStack(Material.OBSIDIAN), new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Red obsidian...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Protect it").toString() }));
    ItemStack obblue = setMeta(new ItemStack(Material.OBSIDIAN), new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue obsidian...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Protect it").toString() }));
    this.obred = obred;
    this.obblue = obblue;
    // The reward buttons are display items only. Clicking one in the reward chest gives the real
    // items built in onInventoryClick, not the button itself.
    ItemStack reward1 = setMeta(new ItemStack(Material.IRON_CHESTPLATE), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Steel package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you an Iron chestplate with protection III").toString() }));
    ItemStack reward2 = setMeta(new ItemStack(Material.SNOW_BALL), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Mystery package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you 16 Mystery snowballs").toString() }));
    ItemStack reward3 = setMeta(new ItemStack(Material.IRON_BARDING), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Horse package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you a horse, saddle and iron horse armor").toString() }));
    ItemStack reward4 = setMeta(new ItemStack(Material.BOW), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Katniss package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you a power III bow").toString() }));
    ItemStack reward5 = setMeta(new ItemStack(Material.TRIPWIRE_HOOK), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Trap package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives 16 cobwebs, 2 lava and 4 water buckets").toString() }));
    this.reward1 = reward1;
    this.reward2 = reward2;
    this.reward3 = reward3;
    this.reward4 = reward4;
    this.reward5 = reward5;
    // Gaps between buttons leave slots 1, 3, 5 and 7 empty. Clicks there return early in
    // onInventoryClick because the clicked item is null.
    this.reward.setItem(0, reward1);
    this.reward.setItem(2, reward2);
    this.reward.setItem(4, reward3);
    this.reward.setItem(6, reward4);
    this.reward.setItem(8, reward5);
    this.snow = snow;
    // Five snowballs in a plus shape craft one mystery snowball. The result is built from the
    // template with the ItemStack copy constructor, so it carries the same name and lore and
    // passes isSimilar.
    ShapedRecipe imba = new ShapedRecipe(new ItemStack(snow));
    imba.shape(new String[] { " % ", "%%%", " % " });
    imba.setIngredient('%', Material.SNOW_BALL);
    getServer().addRecipe(imba);
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " " + pdfFile.getVersion() + " by " + pdfFile.getAuthors().toString() + " has been enabled...");
    // The plugin is its own listener. onCommand is reached because JavaPlugin is the default
    // executor for the commands the plugin declares.
    getServer().getPluginManager().registerEvents(this, this);
    // Admin control panel opened by /control. Its nine buttons fill slots 0 to 8.
    Inventory options = Bukkit.createInventory(null, 9, new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Battle Dome control panel...").toString());
    this.options = options;
    // Food menu opened by /food. The four packages sit in slots 0, 3, 5 and 8.
    Inventory foodi = Bukkit.createInventory(null, 9, new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Food selection...").toString());
    this.foodi = foodi;
    ItemStack meat1 = setMeta(new ItemStack(Material.PORK), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Raw pork package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you 25 raw pork and 30 exp bootles").toString() }));
    ItemStack meat2 = setMeta(new ItemStack(Material.RAW_BEEF), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Raw beef package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you 15 raw beef, 20 leather and 30 exp bootles").toString() }));
    // Spectate tool handed to eliminated players. Clicking air with it, right or left, opens
    // SpectateGUI.
    ItemStack spectate = setMeta(new ItemStack(Material.COMMAND), new StringBuilder().append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Spectate players...").toString(), Arrays.asList(new String[] { "" }));
    this.spectate = spectate;
    ItemStack meat3 = setMeta(new ItemStack(Material.RAW_CHICKEN), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Raw chicken package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you 15 raw chicken, 20 feathers and 30 exp bootles").toString() }));
    ItemStack meat4 = setMeta(new ItemStack(Material.RAW_FISH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Raw fish package...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.RED).append("Gives you 15 raw fish, 1 fishing rod and 30 exp bootles").toString() }));
    // The meat fields are stored after the menu is filled, and these same stacks are what the
    // click handler compares with equals.
    foodi.setItem(0, meat1);
    foodi.setItem(3, meat2);
    foodi.setItem(5, meat3);
    foodi.setItem(8, meat4);
    this.meat1 = meat1;
    this.meat2 = meat2;
    this.meat3 = meat3;
    this.meat4 = meat4;
    // The timer buttons change numbe, the build-phase minutes. The remove buttons stop at 1 so
    // that MinuteSetup is still triggered.
    ItemStack item6 = setMeta(new ItemStack(Material.WORKBENCH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Remove 5 minutes from timer...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Only in build phase").toString() }));
    ItemStack item7 = setMeta(new ItemStack(Material.WORKBENCH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Remove 1 minute from timer...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Only in build phase").toString() }));

    ItemStack item1 = setMeta(new ItemStack(Material.WORKBENCH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Add 5 minutes to timer...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Only in build phase").toString() }));
    ItemStack item2 = setMeta(new ItemStack(Material.WORKBENCH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Add 1 minute to timer...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Only in build phase").toString() }));

    ItemStack item3 = setMeta(new ItemStack(Material.WORKBENCH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Stop all timers...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Stops all timers").toString() }));

    ItemStack item4 = setMeta(new ItemStack(Material.WORKBENCH), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Reset all scoreboards...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Only in battle phase").toString() }));

    ItemStack item5 = setMeta(new ItemStack(Material.ENCHANTED_BOOK), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Start ghost Battle Dome...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Spooky...").toString() }));

    ItemStack item8 = setMeta(new ItemStack(Material.ENCHANTED_BOOK), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Start tornados on all alive player locations...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Code by StormWeaver").toString() }));

    ItemStack item9 = setMeta(new ItemStack(Material.ENCHANTED_BOOK), new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("Show alive player team list...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Very fancy").toString() }));

    // Slot order: add 5, add 1, remove 5, remove 1, stop, reset scoreboards, ghost, tornados, team
    // list.
    options.setItem(0, item1);
    options.setItem(1, item2);
    options.setItem(2, item6);
    options.setItem(3, item7);
    options.setItem(4, item3);
    options.setItem(5, item4);
    options.setItem(6, item5);
    options.setItem(7, item8);
    options.setItem(8, item9);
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

  // keeps players on their block during the start countdown
  @EventHandler(priority=EventPriority.HIGH)
  public void move(PlayerMoveEvent move) { if (!this.isset.contains("10")) {
      return;
    }
    // Only the block column is compared. X and Z are floored, so jumping, falling and turning are
    // allowed, while stepping into another column is undone.
    Location from = move.getFrom();
    Location to = move.getTo();
    double x = Math.floor(from.getX());
    double z = Math.floor(from.getZ());
    if ((Math.floor(to.getX()) != x) || (Math.floor(to.getZ()) != z)) {
      // Adding 0.5 returns the player to the centre of the block they left, keeping Y, yaw and
      // pitch. For example, moving from X 12.3 to 13.1 sends the player back to X 12.5.
      x += 0.5D;
      z += 0.5D;
      move.getPlayer().teleport(
        new Location(from.getWorld(), x, from.getY(), z, from
        .getYaw(), from.getPitch()));
    }
  }

  /**
   * While a game is running (marker 500), players on the spectator team cannot drop items. Players
   * on other teams are not affected.
   */
  @EventHandler
  public void on(PlayerDropItemEvent e) { if (!this.isset.contains("500")) {
      return;
    }
    // spec is created by TeamSetup during /start, which also adds marker 500, so the marker test
    // above guarantees spec exists here.
    if (this.spec.hasPlayer(e.getPlayer())) {
      e.setCancelled(true);
      e.getPlayer().getInventory().setContents(
        e.getPlayer().getInventory().getContents());
      e.getPlayer().getInventory().setArmorContents(
        e.getPlayer().getInventory().getArmorContents());
      e.getPlayer().sendMessage(
        new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" You are a spectator you cannot drop items...").toString());
    }
  }

  /**
   * Cancels item pickups by spectator-team players while a game is running.
   */
  @EventHandler
  public void on(PlayerPickupItemEvent e) { if (!this.isset.contains("500")) {
      return;
    }
    if (this.spec.hasPlayer(e.getPlayer())) {
      e.setCancelled(true);
      e.getPlayer().getInventory().setContents(
        e.getPlayer().getInventory().getContents());
      e.getPlayer().getInventory().setArmorContents(
        e.getPlayer().getInventory().getArmorContents());
    }
  }

  /**
   * Makes three separate checks in order: glass placement is refused, a team obsidian placement is
   * recorded and tagged, and spectators are refused while a game runs.
   */
  @EventHandler
  public void with(BlockPlaceEvent e) {
    // This check is not limited to a running game, so glass placement is cancelled even before
    // /start.
    if (e.getBlock().getType().equals(this.glass))
    {
      e.setCancelled(true);
      e.getPlayer()
        .sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" You can't place glass...").toString());
    }if (e.getPlayer().getItemInHand().isSimilar(this.obblue)) {
      this.placeblue = true;
      Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue team").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(" has put down their obsidian...").toString());
      e.getBlock().setMetadata("blue", new FixedMetadataValue(plugin, "blue"));
    }
    else if (e.getPlayer().getItemInHand().isSimilar(this.obred)) {
      this.placered = true;
      Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Red team").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(" has put down their obsidian...").toString());
      e.getBlock().setMetadata("red", new FixedMetadataValue(plugin, "red"));
    }if (!this.isset.contains("500")) {
      return;
    }
    // Players not on the spectator team return here, so their placement is kept unless the glass
    // check above cancelled it.
    if (!this.spec.hasPlayer(e.getPlayer())) {
      return;
    }
    e.setCancelled(true);
    e.getPlayer()
      .sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You are a spectator you cannot brake or place blocks...").toString());
  }

  /**
   * Runs from the control panel's tornado button. For each online member of red, then blue, it
   * plays a cave sound at the player, calls Tornado.spawnTornado at their location with packed ice
   * and fixed arguments, and sends them a message. Team entries with no online player return null
   * from getPlayer and are skipped.
   */
  public void Launch()
  {
    for (OfflinePlayer s : this.red.getPlayers())
    {
      if (s.getPlayer() == null) continue;
      s.getPlayer().playSound(s.getPlayer().getLocation(), Sound.AMBIENCE_CAVE, 10.0F, 0.0F);
      Tornado.spawnTornado(this, s.getPlayer().getLocation(), Material.PACKED_ICE, (byte)0, new Vector(2, 0, 2), 0.1D, 100, 800L, true, true);
      s.getPlayer().sendMessage(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("<Broken Battle Dome> ").append(ChatColor.AQUA).append(ChatColor.BOLD).append("The wind starts blowing faster...").toString());
    }

    for (OfflinePlayer s : this.blue.getPlayers())
    {
      if (s.getPlayer() == null) continue;
      s.getPlayer().playSound(s.getPlayer().getLocation(), Sound.AMBIENCE_CAVE, 10.0F, 0.0F);
      Tornado.spawnTornado(this, s.getPlayer().getLocation(), Material.PACKED_ICE, (byte)0, new Vector(2, 0, 2), 0.1D, 100, 800L, true, true);
      s.getPlayer().sendMessage(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("<Broken Battle Dome> ").append(ChatColor.RESET).append(ChatColor.BOLD).append(ChatColor.AQUA).append("The wind starts blowing faster...").toString());
    }
  }

  /**
   * Tags chat with the sender's team from the name lists, checked in the order red, blue,
   * spectator, guest. The name is written directly into the format, and %2$s is the placeholder
   * that AsyncPlayerChatEvent fills with the message text.
   */
  @EventHandler
  public void chatFormat(AsyncPlayerChatEvent event)
  {
    Player player = event.getPlayer();
    String p = player.getName();

    if (this.redlist.contains(p)) {
      event.setFormat(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("[RED] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(p).append(": ").append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("%2$s").toString());
    }
    else if (this.bluelist.contains(p)) {
      event.setFormat(new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("[BLUE] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(p).append(": ").append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("%2$s").toString());
    }
    else if (this.s.contains(p)) {
      event.setFormat(new StringBuilder().append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("[SPECTATOR] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(p).append(": ").append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("%2$s").toString());
    }
    else if ((!this.redlist.contains(p)) && (!this.bluelist.contains(p)) && (!this.s.contains(p)))
      event.setFormat(new StringBuilder().append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("[GUEST] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(p).append(": ").append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("%2$s").toString());
  }

  /**
   * Confirms a pending reload request set up by onCommandSent. With the prompt enabled, a chat
   * message of exactly "true" cancels the chat, runs rl as that player and clears marker 50. This
   * happens only while marker 50 is present and the player's name is in isset.
   */
  @EventHandler
  @SuppressWarnings("deprecation")
public void chat(PlayerChatEvent e) {
    // Both branches run the same code. The first handles the value "false", the second any value
    // other than "true", so only "true" turns confirmation off. For example, "no" fails the first
    // test, passes the second and still confirms.
    if (getConfig().getString("Options.Dont-ask-for-reload-to-player").equals("false")) {
      Player player = e.getPlayer();
      if ((e.getMessage().equals("true")) && (this.isset.contains("50")) && (this.isset.contains(player.getName()))) {
        e.setCancelled(true);
        // Runs rl as the player. The name stays in isset until the ten-second timeout in
        // onCommandSent removes it.
        Bukkit.getServer().dispatchCommand(player, "rl");
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" Server reloaded and battle dome has been reseted...").toString());
        // Marker 50 is shared by every pending request, so clearing it here ends confirmation for
        // all players at once.
        this.isset.remove("50");
      }
    }
    else if (!getConfig().getString("Options.Dont-ask-for-reload-to-player").equals("true")) {
      Player player = e.getPlayer();
      if ((e.getMessage().equals("true")) && (this.isset.contains("50")) && (this.isset.contains(player.getName()))) {
        e.setCancelled(true);
        Bukkit.getServer().dispatchCommand(player, "rl");
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" Server reloaded and battle dome has been reseted...").toString());
        this.isset.remove("50");
      }
    }
  }

  /**
   * Applies while a game is running and Dont-allow-server-reload is "true". A console command of
   * exactly "reload" is rewritten to "plugins", so the console lists plugins instead of reloading.
   */
  @EventHandler(priority=EventPriority.HIGH)
  public void console(ServerCommandEvent e) { if (!this.isset.contains("500")) {
      return;
    }
    // The comparison is exact and case-sensitive, so only the text "reload" is rewritten and any
    // other command passes unchanged.
    if ((getConfig().getString("Options.Dont-allow-server-reload").equals("true")) && 
      (e.getCommand().equals("reload"))) {
      e.setCommand("plugins");
      System.out.print("Reload can only be preformed by player because reload causes Battle Dome to reset, to enable console reload change the config file...");
    }
  }
  /**
   * Decides what a death means. Outside the battle phase (marker 30) it changes nothing. In
   * battle, a death not caused by a player keeps the victim in the game and restores their items
   * on respawn. A player kill moves the victim to the spectators, gives the killer a code, and
   * checks whether the victim's team is now empty.
   */
  @EventHandler(priority=EventPriority.HIGHEST)
  public void onPlayerDeath(PlayerDeathEvent event) {
    // getEntity always returns a Player for this event, so this branch is entered when there is no
    // player killer. The inner test then returns unless the battle phase is on.
    if ((!(event.getEntity().getKiller() instanceof Player)) || (!(event.getEntity() instanceof Player)))
    {
      if (((event.getEntity().getKiller() instanceof Player)) || (!this.isset.contains("30"))) {
        return;
      }
      Player player = (Player)event.getEntity();
      Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_AQUA).append(ChatColor.BOLD).append(player.getName()).append(" has respawned from death because a player didn't kill him...").toString());

      // Three ticks after the death, a PERFORM_RESPAWN client command packet is built and passed
      // to the connection of the server-side player handle.
      final EntityPlayer ep = ((CraftPlayer)player).getHandle();
      Bukkit.getScheduler().scheduleSyncDelayedTask(this, new BukkitRunnable()
      {
        public void run()
        {
          PacketPlayInClientCommand in = new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN);
          ep.playerConnection.a(in);
        }
      }
      , 3L);
      // The death message is removed and levels are kept.
      event.setDeathMessage(null);

      event.setKeepLevel(true);
      List<ItemStack> newInventory = new ArrayList<ItemStack>();
      for (ItemStack items : player.getInventory().getContents())
        newInventory.add(items);
      ItemStack[] newStack = newInventory.toArray(new ItemStack[newInventory.size()]);
      // Every inventory slot, empty ones included, is saved under the player's name for onRespawn
      // to restore.
      this.inven.put(player.getName(), newStack);
      // The saved items are removed from the drops so they do not also land on the ground.
      event.getDrops().removeAll(newInventory);
      return;
    }

    // From here on the killer is a player.
    Player killer = event.getEntity().getKiller();
    Player player = event.getEntity();
    // Without marker 30, a player kill is an ordinary death and nothing below runs.
    if (this.isset.contains("30")) {
      event.setDeathMessage(null);
      final EntityPlayer ep = ((CraftPlayer)player).getHandle();
      Bukkit.getScheduler().scheduleSyncDelayedTask(this, new BukkitRunnable()
      {
        public void run()
        {
          PacketPlayInClientCommand in = new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN);
          ep.playerConnection.a(in);
        }
      }
      , 3L);
      // Blue victim: removed from the blue Team and bluelist, health score set to 0, added to the
      // spectator list and Team, hidden from every online player and switched to creative mode.
      // Every online player is also given the game scoreboard.
      if (this.bluelist.contains(player.getName())) {
        this.blue.removePlayer(player);
        this.bluelist.remove(player.getName());
        Score health = this.obj.getScore(player);
        health.setScore(0);
        this.s.add(player.getName());
        this.spec.addPlayer(player);
        // hidePlayer is called by each online viewer, so no other online player can see the
        // victim.
        for (Player players : Bukkit.getOnlinePlayers()) {
          players.hidePlayer(player);
          players.setScoreboard(this.board);
        }
        player.setGameMode(GameMode.CREATIVE);
        String target = player.getName();
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(target).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has died...").toString());
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("You are now spectating...").toString());
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("You are now hidden from other players...").toString());
        // The spectate tool is given after 1200 / 60 = 20 ticks, which is later than the 3-tick
        // respawn task above.
        new BukkitRunnable() {
          public void run() {
            player.getInventory().addItem(new ItemStack[] { BattleDome.this.spectate });
          }
        }
        .runTaskLater(this, 1200 / 60);
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Right cick the command block to spectate players").toString());
        // getRandom(1000, 10000) returns a value from 1000 to 10000 inclusive. The value is
        // appended to codes and only the killer is told it.
        int random = getRandom(1000, 10000);
        this.codes.add(random);
        killer.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Enter your code: ").append(random).append(" by doing /redeem to recieve a gift...").toString());
        // A size of 0 means the last blue player has just died, so red wins and a task starts that
        // fires every 20 ticks.
        if (this.blue.getSize() == 0) {
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" Red team won! Congrats!").toString());
          getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @SuppressWarnings("deprecation")
			public void run() {
              // Counts t down once a second from 10, spawning a red and green firework at each
              // online red player and detonating it at once. At 0 it clears every online inventory
              // and kicks every online player. It then runs rl if the config says "reload", and
              // stop for any other value.
              if (BattleDome.this.t != 0) {
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Server restarting in ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(BattleDome.this.t).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" seconds...").toString());
                for (OfflinePlayer redplayers : BattleDome.this.red.getPlayers()) {
                  Player player = redplayers.getPlayer();
                  if (player == null) continue;
                  Firework fw = (Firework)player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                  FireworkMeta fwmeta = fw.getFireworkMeta();
                  FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.RED).withColor(Color.GREEN).withFade(Color.RED).withFade(Color.RED).withTrail().build();

                  fwmeta.setPower(0);
                  fwmeta.addEffect(effect);
                  fw.setFireworkMeta(fwmeta);
                  fw.detonate();
                }
                BattleDome.this.t -= 1;
              } else if (!BattleDome.this.isset.contains("123")) {
                for (Player players : Bukkit.getOnlinePlayers()) {
                  players.getInventory().clear();
                  players.kickPlayer(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Red team won! Congrats").toString());
                  // Marker 123 is added inside the kick loop, so it is set once a player has been
                  // kicked. Later runs then skip the kick and shutdown branch.
                  BattleDome.this.isset.add("123");
                }
                // "ShutDown" and any unrecognised value both lead to stop.
                if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("reload")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "rl");
                }
                else if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("ShutDown")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                } else {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                }
              }
            }
          }
          , 0L, 20L);
        }
        return;
      }

      // Red victim: the same steps as for a blue victim.
      if (this.redlist.contains(player.getName())) {
        this.redlist.remove(player.getName());
        this.red.removePlayer(player);
        this.s.add(player.getName());
        this.spec.addPlayer(player);
        Score health = this.obj.getScore(player);
        health.setScore(0);

        // Unlike the blue branch, only the victim is given the game scoreboard here.
        player.setScoreboard(this.board);

        for (Player players : Bukkit.getOnlinePlayers()) {
          players.hidePlayer(player);
        }
        player.setGameMode(GameMode.CREATIVE);
        String target = player.getName();
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(target).append(ChatColor.GREEN).append(ChatColor.BOLD).append(" has died...").toString());
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.GREEN).append("You are now spectating...").toString());
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("You are now hidden from other players...").toString());
        new BukkitRunnable() {
          public void run() {
            player.getInventory().addItem(new ItemStack[] { BattleDome.this.spectate });
          }
        }
        .runTaskLater(this, 1200 / 60);
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Right cick the command block to spectate players").toString());
        int random = getRandom(1000, 10000);
        this.codes.add(random);
        killer.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Enter your code: ").append(random).append(" by doing /redeem to recieve a gift...").toString());

        // With the last red player gone, blue wins. The countdown is the same but uses blue
        // fireworks and marker 987.
        if (this.red.getSize() == 0) {
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue team won! Congrats!").toString());
          getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable() {
            @SuppressWarnings("deprecation")
			public void run() {
              if (BattleDome.this.t != 0) {
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.GREEN).append("Server restarting in ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(BattleDome.this.t).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" seconds...").toString());
                for (OfflinePlayer blueplayers : BattleDome.this.blue.getPlayers()) {
                  Player player = blueplayers.getPlayer();
                  if (player == null) continue;
                  Firework fw = (Firework)player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                  FireworkMeta fwmeta = fw.getFireworkMeta();
                  FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.BLUE).withColor(Color.GREEN).withFade(Color.BLUE).withFade(Color.BLUE).withTrail().build();

                  fwmeta.setPower(0);
                  fwmeta.addEffect(effect);
                  fw.setFireworkMeta(fwmeta);
                  fw.detonate();
                }
                BattleDome.this.t -= 1;
              } else if (!BattleDome.this.isset.contains("987")) {
                for (Player players : Bukkit.getOnlinePlayers()) {
                  players.getInventory().clear();
                  players.kickPlayer(new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue team won! Congrats").toString());
                  BattleDome.this.isset.add("987");
                }
                if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("reload")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "rl");
                }
                else if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("ShutDown")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                } else {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                }
              }
            }
          }
          , 0L, 20L);
        }
        return;
      }

      // A player killed by a player while on neither team is announced and gets a further respawn
      // request three ticks later.
      if ((!this.redlist.contains(player.getName())) && (!this.bluelist.contains(player.getName())))
      {
        Bukkit.broadcastMessage(new StringBuilder().append(player.getName()).append(" Died!").toString());
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, new BukkitRunnable()
        {
          public void run()
          {
            PacketPlayInClientCommand in = new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN);
            ep.playerConnection.a(in);
          }
        }
        , 3L);
      }
    }
  }

  /**
   * Restores the inventory saved at a non-player death during battle, then removes the entry so a
   * later respawn cannot reuse it.
   */
  @EventHandler
  public void onRespawn(PlayerRespawnEvent event)
  {
    if (this.inven.containsKey(event.getPlayer().getName())) {
      ItemStack[] newInventory = this.inven.get(event.getPlayer().getName());
      event.getPlayer().getInventory().setContents(newInventory);
      this.inven.remove(event.getPlayer().getName());
    }
  }

  /**
   * Returns a uniform integer in [lower, upper], both ends included: nextInt(upper - lower + 1)
   * gives 0 to upper - lower. For (1000, 10000) that is nextInt(9001) + 1000. If upper is below
   * lower, the bound is not positive and nextInt throws.
   */
  public int getRandom(int lower, int upper)
  {
    Random random = new Random();
    return random.nextInt(upper - lower + 1) + lower;
  }

  /**
   * Called once, when the battle phase starts, and needs the board created by TeamSetup.
   * registerNewObjective throws if the name is already taken on that board, so this cannot run
   * twice on the same board.
   */
  public void ScoreboardSetup() {
    Scoreboard board = this.board;
    // Health objective shown in the sidebar. Each online player starts at 20.
    Objective obj = board.registerNewObjective("test1", "health");
    obj.setDisplaySlot(DisplaySlot.SIDEBAR);
    obj.setDisplayName(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Health").toString());
    this.obj = obj;
    for (Player player : Bukkit.getOnlinePlayers()) {
      Score health = obj.getScore(player);
      health.setScore(20);
      player.setScoreboard(board);
    }
    // Death-count objective shown in the player list.
    Objective objective = board.registerNewObjective("test2", "deathCount");
    objective.setDisplaySlot(DisplaySlot.PLAYER_LIST);
    objective.setDisplayName(new StringBuilder().append(ChatColor.DARK_RED).append("Deaths").toString());
    this.objective = objective;
  }

  /**
   * Tags a thrown snowball with "apple" metadata when a player throws it while holding a stack
   * similar to the mystery snowball. The damage handler looks for that tag.
   */
  @EventHandler
  public void on(ProjectileLaunchEvent e) {
    if ((e.getEntity() instanceof Snowball) && (e.getEntity().getShooter() instanceof Player)) {
      Player player = (Player)e.getEntity().getShooter();
      // Plain snowballs stay untagged because isSimilar also compares the name and lore.
      if (player.getItemInHand().isSimilar(this.snow)) {
        Snowball snowball = (Snowball)e.getEntity();
        snowball.setMetadata("apple", new FixedMetadataValue(plugin, "apple"));
      }
    }
  }

  /**
   * First applies any mystery snowball effect, then stops spectators from dealing damage during a
   * game. The two parts are independent, and both can run for the same event.
   */
  @EventHandler
  public void on(EntityDamageByEntityEvent e) {
    if ((e.getDamager() instanceof Snowball) && ((e.getEntity() instanceof Player))) {
      Snowball snowball = (Snowball)e.getDamager();
      if (snowball.hasMetadata("apple")) {
        Random random = new Random();
        Player player1 = (Player)e.getEntity();
        // The shooter cast holds because only snowballs thrown by players receive the "apple" tag.
        Player player2 = (Player)snowball.getShooter();
        player1.getWorld().playEffect(player1.getLocation(), Effect.POTION_BREAK, 3);
        // The loop runs exactly once, since counter goes from 3 to 3.
        for (int counter = 3; counter <= 3; counter++) {
          // rnumber is 1 to 4, each with equal chance.
          int rnumber = 1 + random.nextInt(4);
          if (rnumber == 1) {
            // 100 ticks is five seconds, and amplifier 1 is level II.
            PotionEffect g = new PotionEffect(PotionEffectType.BLINDNESS, 100, 1);
            PotionEffect f = new PotionEffect(PotionEffectType.SLOW, 100, 1);
            player1.addPotionEffect(g);
            player1.addPotionEffect(f);
            player2.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player1.getName()).append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append(" got a random effect - ").append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("Slowness and Blindness...").toString());
            player1.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("You got a effect from ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player2.getName()).toString());
          } else if (rnumber == 2) {
            // 100 fire ticks is five seconds of burning.
            player1.setFireTicks(100);
            player2.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player1.getName()).append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append(" got a random effect - ").append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("Fire...").toString());
            player1.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("You got a effect from ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player2.getName()).toString());
          } else if (rnumber == 3) {
            // The velocity is twice the reverse of the direction the victim is facing. This pushes
            // the victim backwards from their own view, not away from the thrower.
            player1.setVelocity(player1.getLocation().getDirection().multiply(-2));
            player2.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player1.getName()).append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append(" got a random effect - ").append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("Knockback...").toString());
            player1.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("You got a effect from ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player2.getName()).toString());
          } else if (rnumber == 4) {
            // The zombie appears one block along +X from the victim and is fitted with full gold
            // armour.
            Location loc = new Location(player1.getWorld(), player1.getLocation().getX() + 1.0D, player1.getLocation().getY(), player1.getLocation().getZ());

            LivingEntity zombie = (LivingEntity)player1.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
            zombie.getEquipment().setBoots(new ItemStack(Material.GOLD_BOOTS));
            zombie.getEquipment().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
            zombie.getEquipment().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
            zombie.getEquipment().setHelmet(new ItemStack(Material.GOLD_HELMET));
            zombie.getEquipment().getItemInHand().setType(Material.GOLD_HOE);
            player2.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player1.getName()).append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append(" got a random effect - ").append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("Farmer zombies...").toString());
            player1.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("You got a effect from ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player2.getName()).toString());
          }
        }
      }
    }

    // Applies only while a game runs and the damager is a player on the spectator team.
    if ((!(e.getDamager() instanceof Player)) || (!this.isset.contains("500"))) {
      return;
    }
    Player player = (Player)e.getDamager();
    if (this.spec.hasPlayer(player))
      e.setCancelled(true);
  }

  /**
   * Runs when the /start countdown ends. Gives everyone long-lasting resistance, night vision and
   * regeneration, opens team and food choice (marker 1) and the control panel (marker 5). It then
   * starts a task that fires every 1200 ticks (one minute) and counts numbe down.
   */
  public void Startup()
  {
    for (Player p : Bukkit.getOnlinePlayers()) {
      p.playSound(p.getLocation(), Sound.ANVIL_USE, 1.0F, 0.0F);
      // 1200000 ticks is 60000 seconds, far longer than the phase. MinuteSetup removes these
      // effects when time is up. Amplifier 3 is level IV.
      p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 1200000, 3));
      p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1200000, 1));
      p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 1200000, 3));
    }
    // Marker 1 stays until the battle phase begins. Marker 5 is not removed anywhere in this
    // class.
    this.isset.add("1");
    this.isset.add("5");

    Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("A 15 minute countdown has been started...").toString());
    getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
    {
      public void run() {
        // Trace from numbe 15: runs announce 15, 14 and so on down to 2 minutes, each run
        // decrementing. At 1, MinuteSetup is called and decrements to 0, then this branch
        // decrements again to -1. After that, runs do nothing.
        if (BattleDome.this.numbe != -1)
          if (BattleDome.this.numbe != 1) {
            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(BattleDome.this.numbe).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" minutes remaining...").toString());
            for (Player p : Bukkit.getOnlinePlayers()) {
              p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 0.0F);
            }
            BattleDome.this.numbe -= 1;
          } else {
            BattleDome.this.MinuteSetup();
            BattleDome.this.numbe -= 1;
          }
        // Checked on every run, after the decrement, so the team help is broadcast on any run that
        // leaves numbe at 14, normally the first. Adding time through the control panel can bring
        // numbe back to 14 and repeat the help.
        if (BattleDome.this.numbe == 14) {
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("You can now select your team by doing:").toString());

          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("/team red - join red team...").toString());

          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("/team blue - join blue team...").toString());

          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("/team leave - leave your team...").toString());
        }
      }
    }
    , 0L, 1200L);
  }

  /**
   * For each online player, loads an image from a fixed URL into a BufferedImage and sends it
   * through ImageMessage with the text "Ghost Battle Dome started".
   */
  public void Image() {
    for (Player players : Bukkit.getOnlinePlayers()) {
      BufferedImage imageToSend = null;
      try {
        URL url = new URL("http://images.example/enderman_head.png");
        this.url = url;
      } catch (MalformedURLException e1) {
        e1.printStackTrace();
      }
      try {
        // A failed URL or read is only printed. imageToSend then stays null and is still passed to
        // ImageMessage.
        imageToSend = ImageIO.read(this.url);
      } catch (IOException e) {
        e.printStackTrace();
      }

      new ImageMessage(imageToSend, 8, ImageChar.DARK_SHADE.getChar()).appendText(new String[] { "", "", "", new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Ghost").toString(), new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Battle Dome").toString(), new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("started...").toString() }).sendToPlayer(players.getPlayer());
    }
  }

  /**
   * Creates a fresh scoreboard on each /start and registers the red, blue and spectator teams on
   * it, with friendly fire off and chat prefixes. Everything else that uses red, blue, spec or
   * board depends on this having run.
   */
  public void TeamSetup() {
    ScoreboardManager manager = Bukkit.getScoreboardManager();
    Scoreboard boar = manager.getNewScoreboard();
    this.board = boar;
    Team red = boar.registerNewTeam("red");
    red.setAllowFriendlyFire(false);
    red.setPrefix(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("[RED]").toString());
    red.setDisplayName("Red team");

    Team blue = boar.registerNewTeam("blue");
    blue.setAllowFriendlyFire(false);
    blue.setPrefix(new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("[BLUE]").toString());
    blue.setDisplayName("Blue team");

    Team spec = boar.registerNewTeam("spectators");
    spec.setAllowFriendlyFire(false);
    spec.setPrefix(new StringBuilder().append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("[SPEC]").toString());
    spec.setDisplayName("Spectators team");
    // Lets spectator-team members see each other while invisible.
    spec.setCanSeeFriendlyInvisibles(true);
    this.spec = spec;

    this.red = red;
    this.blue = blue;
  }

  /**
   * Called from Startup when one minute is left. Starts a task that fires every 20 ticks and
   * counts number down from 59. Runs announce 59 down to 1 seconds left, the run at 0 begins the
   * battle phase, and from -1 onward the task idles.
   */
  public void MinuteSetup() {
    for (Player p : Bukkit.getOnlinePlayers()) {
      p.playSound(p.getLocation(), Sound.ENDERDRAGON_GROWL, 1.0F, 0.0F);
    }
    Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("1 Minute left!").toString());
    // The first of the two decrements of numbe on the handover run. Together with the one in
    // Startup it takes numbe from 1 to -1, which idles the minute task.
    this.numbe -= 1;
    getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
    {
      public void run() {
        if (BattleDome.this.number != -1)
          if (BattleDome.this.number == 0) {
            for (Player p : Bukkit.getOnlinePlayers()) {
              p.playSound(p.getLocation(), Sound.PORTAL_TRAVEL, 1.0F, 0.0F);
              p.removePotionEffect(PotionEffectType.REGENERATION);
              p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
              p.removePotionEffect(PotionEffectType.NIGHT_VISION);
            }
            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Time is up!").toString());
            BattleDome.this.isset.add("30");
            BattleDome.this.ScoreboardSetup();
            BattleDome.this.isset.remove("1");

            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Battle phase has started...").toString());

            if (!BattleDome.this.placeblue) {
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue team ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("has not put down their obsidian").toString());
            }
            if (!BattleDome.this.placered) {
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Red team ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("has not put down their obsidian").toString());
            }
            // Calls the runnable's own TeamSelect method, declared below.
            TeamSelect();
            BattleDome.this.number -= 1;
          } else {
            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(BattleDome.this.number).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" seconds remaining...").toString());
            BattleDome.this.number -= 1;
          }
      }

      // puts every player without a team into the smaller team
      public void TeamSelect() {
        // Team sizes are read for each player in turn, so assignments balance as they go. For
        // example, with red 3, blue 1 and three players unassigned: blue becomes 2, then 3, then a
        // coin flip decides.
        for (Player players : Bukkit.getOnlinePlayers())
          if ((!BattleDome.this.redlist.contains(players.getPlayer().getName())) && (!BattleDome.this.bluelist.contains(players.getPlayer().getName())) && (!BattleDome.this.s.contains(players.getPlayer().getName()))) {
            if (BattleDome.this.red.getSize() > BattleDome.this.blue.getSize()) {
              BattleDome.this.blue.addPlayer(players.getPlayer());
              BattleDome.this.bluelist.add(players.getPlayer().getName());
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(players.getPlayer().getName()).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has joined ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("blue team ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("forcefully").toString());
            }
            else if (BattleDome.this.blue.getSize() > BattleDome.this.red.getSize()) {
              BattleDome.this.red.addPlayer(players.getPlayer());
              BattleDome.this.redlist.add(players.getPlayer().getName());
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(players.getPlayer().getName()).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has joined ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("red team ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("forcefully").toString());
            } else {
              // Random.nextBoolean picks red on true and blue on false when the team sizes are
              // equal.
              Random r = new Random();
              if (r.nextBoolean()) {
                BattleDome.this.red.addPlayer(players.getPlayer());
                BattleDome.this.redlist.add(players.getPlayer().getName());
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(players.getPlayer().getName()).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has joined ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("red team ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("forcefully").toString());
              } else {
                BattleDome.this.blue.addPlayer(players.getPlayer());
                BattleDome.this.bluelist.add(players.getPlayer().getName());
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(players.getPlayer().getName()).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has joined ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("blue team ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("forcefully").toString());
              }
            }
          }
      }
    }
    , 0L, 20L);
  }

  /**
   * Guards server reloads once a dome exists (marker abc, set by /setdome and /start), unless the
   * prompt is turned off. A player's /reload or /rl is cancelled and turned into a request.
   */
  @SuppressWarnings("deprecation")
@EventHandler
  public void onCommandSent(PlayerCommandPreprocessEvent event) {
    if ((this.isset.contains("abc")) && (!getConfig().getString("Options.Dont-ask-for-reload-to-player").equals("true"))) {
      final Player player = event.getPlayer();
      // startsWith matches /reload and anything beginning with it, while /rl must be the whole
      // first word.
      if ((event.getMessage().toLowerCase().startsWith("/reload")) || (event.getMessage().toLowerCase().split(" ")[0].equals("/rl"))) {
        // A name already in isset means a request is open for that player, so a second request is
        // refused.
        if (!this.isset.contains(player.getName())) {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Attention: If you reload the server Battle Dome will stop, to run the command type ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("true").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" in chat...").toString());
          this.isset.add("50");
          this.isset.add(player.getName());
          event.setCancelled(true);
          // After 200 ticks (ten seconds) this always runs: it removes the name and marker 50 and
          // tells the player the request was cancelled, whether or not the request was confirmed.
          new BukkitRunnable() {
            public void run() {
              BattleDome.this.isset.remove(player.getName());
              BattleDome.this.isset.remove("50");
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Request cancelled...").toString());
            }
          }
          .runTaskLater(this, 200L);
        } else {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You already have a pending request...").toString());
          event.setCancelled(true);
        }
      }
    }
  }

  /**
   * During a game, any inventory opened by a spectator-team player is closed at once.
   */
  @EventHandler
  public void on(InventoryOpenEvent e) {
    if (!this.isset.contains("500")) {
      return;
    }
    Player player = (Player)e.getPlayer();

    if (this.spec.hasPlayer(player))
      player.closeInventory();
  }

  /**
   * Handles clicks in the three plugin menus, told apart by inventory title. Buttons are matched
   * with equals against the stacks built in onEnable, so amount and meta must match exactly.
   */
  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) throws Exception {
    Player player = (Player)event.getWhoClicked();
    ItemStack clicked = event.getCurrentItem();
    // A click on an empty slot has no item and is ignored.
    if (clicked == null) return;
    Inventory inventory = event.getInventory();
    // Menus are identified by title only, so any inventory with the same title is treated as this
    // menu.
    if (inventory.getName().equals(this.options.getName()))
    {
      // Adds five minutes to numbe; for example, 8 becomes 13.
      if (clicked.equals(this.item1)) {
        this.numbe += 1;
        this.numbe += 1;
        this.numbe += 1;
        this.numbe += 1;
        this.numbe += 1;
        event.setCancelled(true);
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("5 minutes added to timer!").toString());
        player.closeInventory();
      }

      else if (clicked.equals(this.item2)) {
        this.numbe += 1;
        event.setCancelled(true);
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("1 minute added to timer!").toString());
        player.closeInventory();
      }

      else if (clicked.equals(this.item3)) {
        // The stop button sends rl from the console.
        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "rl");
        event.setCancelled(true);
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("Battle Dome has been stopped").toString());
        player.closeInventory();
      }

      else if (clicked.equals(this.item4)) {
        // Battle phase only: each online player gets a new empty scoreboard, which removes the
        // team, health and death displays from their view.
        if (this.isset.contains("30")) {
          for (Player target : Bukkit.getOnlinePlayers()) {
            Scoreboard scb = Bukkit.getScoreboardManager().getNewScoreboard();
            target.setScoreboard(scb);
          }
          event.setCancelled(true);
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Scoreboard has been reseted!").toString());
          player.closeInventory();
        } else {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Scoreboard not set - only active at battle phase").toString());
          event.setCancelled(true);
          player.closeInventory();
        }
      }

      else if (clicked.equals(this.item5)) {
        // Ghost mode, battle phase only. For each online player on red or blue, the three
        // announcements are broadcast and Image is scheduled 100 ticks later. Both happen once per
        // such player, and each Image run sends to every online player. The player's armour and
        // inventory are saved in the static maps and replaced with the ghost kit, and a per-player
        // task restores them later.
        if (this.isset.contains("30")) {
          event.setCancelled(true);
          player.closeInventory();
          for (Player playerlist : Bukkit.getOnlinePlayers()) {
            if ((!this.red.hasPlayer(playerlist.getPlayer())) && (!this.blue.hasPlayer(playerlist.getPlayer()))) {
              continue;
            }
            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("<Ghost Battle Dome>").append(ChatColor.RESET).append(ChatColor.MAGIC).append("Ghost Ghost Ghost").toString());
            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.AQUA).append(ChatColor.BOLD).append(ChatColor.ITALIC).append("Tip: Ghost Battle Dome is 2 minutes long...").toString());

            Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.AQUA).append(ChatColor.BOLD).append(ChatColor.ITALIC).append("Tip: When Ghost Battle Dome is over you get your items back...").toString());
            new BukkitRunnable() {
              public void run() {
                BattleDome.this.Image();
              }
            }
            .runTaskLater(this, 100L);
            // The items are saved before the clear below so the end of the round can restore them.
            BattleDome.armourContents.put(playerlist.getPlayer().getName(), playerlist.getPlayer().getInventory().getArmorContents());
            BattleDome.inventoryContents.put(playerlist.getPlayer().getName(), playerlist.getPlayer().getInventory().getContents());
            playerlist.getPlayer().getInventory().clear();
            ItemStack helmet = new ItemStack(Material.SKULL_ITEM);
            ItemStack chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
            LeatherArmorMeta bmeta = (LeatherArmorMeta)chestplate.getItemMeta();
            bmeta.setColor(Color.BLACK);
            // The true flag lets Protection V be applied above the normal enchantment level limit.
            bmeta.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 5, true);
            chestplate.setItemMeta(bmeta);

            ItemStack leggings = new ItemStack(Material.GHAST_TEAR);

            ItemStack boots = new ItemStack(Material.GHAST_TEAR);

            ItemStack tear = setMeta(new ItemStack(Material.GLASS_BOTTLE), new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Broken bootle...").toString(), Arrays.asList(new String[] { new StringBuilder().append(ChatColor.DARK_RED).append("Very sharp!").toString() }));

            ItemMeta tearMeta = tear.getItemMeta();
            tearMeta.addEnchant(Enchantment.DAMAGE_ALL, 5, true);
            tear.setItemMeta(tearMeta);

            PotionEffect e = new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 1);
            PotionEffect f = new PotionEffect(PotionEffectType.JUMP, 100000, 1);
            ItemStack blood = new ItemStack(Material.ROTTEN_FLESH, 16);
            // World time 18000 is set once per player; the task below sets it to 1000 when it
            // ends.
            playerlist.getPlayer().getWorld().setTime(18000L);
            playerlist.getPlayer().getInventory().setHelmet(helmet);
            playerlist.getPlayer().getInventory().setChestplate(chestplate);
            playerlist.getPlayer().getInventory().setLeggings(leggings);
            playerlist.getPlayer().getInventory().setBoots(boots);
            playerlist.getPlayer().addPotionEffect(e);
            playerlist.getPlayer().getInventory().addItem(new ItemStack[] { tear });
            playerlist.getPlayer().getInventory().addItem(new ItemStack[] { blood });
            playerlist.getPlayer().addPotionEffect(f);
            // Repeats every 10 ticks with its own copy of num (400). Each run while the copy is
            // above 0 shows spawner flames at the player. The run at 0 restores time, inventory
            // and armour and removes the effects and map entries. From -1 onward it idles. 400 ×
            // 10 = 4000 ticks, about 200 seconds.
            getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable()
            {
              private int num = BattleDome.this.num;

              public void run() {
                if (this.num != -1)
                  if (this.num != 0) {
                    playerlist.getPlayer().playEffect(playerlist.getPlayer().getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
                    this.num -= 1;
                  } else {
                    playerlist.getPlayer().getWorld().setTime(1000L);
                    playerlist.getPlayer().getInventory().clear();
                    Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.DARK_PURPLE).append(ChatColor.BOLD).append("<Ghost Battle Dome> Ghost battle has ended!").toString());
                    playerlist.getPlayer().getInventory().setContents(BattleDome.inventoryContents.get(playerlist.getPlayer().getName()));
                    playerlist.getPlayer().getInventory().setArmorContents(BattleDome.armourContents.get(playerlist.getPlayer().getName()));
                    BattleDome.armourContents.remove(playerlist.getPlayer().getName());
                    BattleDome.inventoryContents.remove(playerlist.getPlayer().getName());
                    playerlist.removePotionEffect(PotionEffectType.INVISIBILITY);
                    playerlist.removePotionEffect(PotionEffectType.JUMP);
                    this.num -= 1;
                  }
              }
            }
            , 0L, 10L);
          }
        }
        else {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Ghost Battle Dome only can be started at battle phase").toString());
          event.setCancelled(true);
          player.closeInventory();
        }
      }
      else if (clicked.equals(this.item6)) {
        // Each step runs only while numbe is above 1, so the timer stops at 1; from 3, removing
        // five leaves 1. Without the floor, numbe could pass 1 without Startup calling
        // MinuteSetup.
        if (this.numbe > 1) this.numbe -= 1;
        if (this.numbe > 1) this.numbe -= 1;
        if (this.numbe > 1) this.numbe -= 1;
        if (this.numbe > 1) this.numbe -= 1;
        if (this.numbe > 1) this.numbe -= 1;
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Removed 5 minutes from timer").toString());
        event.setCancelled(true);
        player.closeInventory();
      }
      else if (clicked.equals(this.item7)) {
        if (this.numbe > 1) this.numbe -= 1;
        Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Removed 1 minute from timer").toString());
        event.setCancelled(true);
        player.closeInventory();
      }

      else if (clicked.equals(this.item8)) {
        event.setCancelled(true);
        player.closeInventory();
        Launch();
      }
      else if (clicked.equals(this.item9)) {
        event.setCancelled(true);
        player.closeInventory();
        // Prints counts and names for blue, red and spectators.
        if (this.bluelist.isEmpty()) {
          int b = 0;
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Remaining ").append(b).append(" players on blue team: ").append(this.bluelist).toString());
        } else {
          int b = this.bluelist.size();
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Remaining ").append(b).append(" players on blue team: ").append(this.bluelist).toString());
        }
        if (this.redlist.isEmpty()) {
          int r = 0;
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Remaining ").append(r).append(" players on red team: ").append(this.redlist).toString());
        } else {
          int r = this.redlist.size();
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Remaining ").append(r).append(" players on red team: ").append(this.redlist).toString());
        }
        if (this.s.isEmpty()) {
          int spe = 0;
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("Remaining ").append(spe).append(" players on spectators: ").append(this.s).toString());
        } else {
          // The spectator count comes from the spectator Team, while the names listed come from s.
          int spe = this.spec.getSize();
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GRAY).append(ChatColor.BOLD).append("Remaining ").append(spe).append(" players on spectators: ").append(this.s).toString());
        }
      }
    }

    else if (inventory.getName().equals(this.foodi.getName()))
    {
      // Each food button cancels the click, adds 30 experience bottles plus the package items, and
      // records the player in food so /food refuses a second package.
      if (clicked.equals(this.meat1)) {
        event.setCancelled(true);
        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.EXP_BOTTLE, 30) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.PORK, 25) });

        this.food.add(player.getName());
        player.closeInventory();
      }
      else if (clicked.equals(this.meat2)) {
        event.setCancelled(true);
        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.EXP_BOTTLE, 30) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.RAW_BEEF, 15) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.LEATHER, 20) });
        this.food.add(player.getName());
        player.closeInventory();
      }
      else if (clicked.equals(this.meat3)) {
        event.setCancelled(true);
        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.EXP_BOTTLE, 30) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.RAW_CHICKEN, 15) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.FEATHER, 20) });
        this.food.add(player.getName());
        player.closeInventory();
      }
      else if (clicked.equals(this.meat4)) {
        event.setCancelled(true);
        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.EXP_BOTTLE, 30) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.RAW_FISH, 15) });

        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.FISHING_ROD, 3) });
        this.food.add(player.getName());
        player.closeInventory();
      }
    }
    else if (inventory.getName().equals(this.reward.getName())) {
      // Each reward button builds new items rather than giving the display stack. The menu closes
      // after the first reward click.
      if (clicked.equals(this.reward1)) {
        event.setCancelled(true);
        ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
        chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
        player.getInventory().addItem(new ItemStack[] { chest });
        player.closeInventory();
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Package recieved...").toString());
      }

      else if (clicked.equals(this.reward2)) {
        event.setCancelled(true);
        // Adding the one-item template sixteen times gives sixteen mystery snowballs, which stack
        // because they are similar.
        for (int i = 0; i < 16; i++) {
          player.getInventory().addItem(new ItemStack[] { this.snow });
        }
        player.closeInventory();
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Package recieved...").toString()); return;
      }

      if (clicked.equals(this.reward3)) {
        event.setCancelled(true);
        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.SADDLE) });
        player.getInventory().addItem(new ItemStack[] { new ItemStack(Material.IRON_BARDING) });
        // Spawns a horse at the player's location alongside the saddle and iron horse armour.
        player.getWorld().spawnEntity(player.getLocation(), EntityType.HORSE);
        player.closeInventory();
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Package recieved...").toString());
      }
      else if (clicked.equals(this.reward4)) {
        event.setCancelled(true);
        ItemStack bow = new ItemStack(Material.BOW);
        bow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
        player.getInventory().addItem(new ItemStack[] { bow });
        player.closeInventory();
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Package recieved...").toString());
      }
      else if (clicked.equals(this.reward5)) {
        event.setCancelled(true);
        ItemStack cob = new ItemStack(Material.WEB, 16);
        ItemStack lava = new ItemStack(Material.LAVA_BUCKET, 2);
        ItemStack water = new ItemStack(Material.WATER_BUCKET, 4);
        player.getInventory().addItem(new ItemStack[] { cob });
        player.getInventory().addItem(new ItemStack[] { lava });
        player.getInventory().addItem(new ItemStack[] { water });
        player.closeInventory();
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Package recieved...").toString());
      }
    }
  }

  /**
   * Makes three checks in order: dome glass during a game, team obsidian during battle, then
   * spectators during a game. Obsidian is recognised by the metadata the place handler set.
   * Breaking your own team's block is cancelled, breaking the other team's block wins the game for
   * your team, and players on neither team cannot break either block.
   */
  @EventHandler
  public void on(BlockBreakEvent e) {
    // Glass breaks are cancelled and announced only while a game runs.
    if ((e.getBlock().getType().equals(this.glass)) && (this.isset.contains("500"))) {
      Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(e.getPlayer().getName()).append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" is breaking some dome glass...").toString());
      e.setCancelled(true);
    }
    // Before the battle phase, tagged obsidian reaches only the spectator check at the end.
    if (this.isset.contains("30"))
    {
      // The blue and red checks form one chain, so a block is handled as at most one team's
      // obsidian.
      if (e.getBlock().hasMetadata("blue")) {
        if (this.blue.hasPlayer(e.getPlayer())) {
          e.setCancelled(true);
          e.getPlayer().sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You can't brake your obsidian...").toString());
        } else if (this.red.hasPlayer(e.getPlayer())) {
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Red team broke blue teams obsidian! Congrats!").toString());
          // The same victory countdown as a last kill: t counts down once a second with fireworks
          // at the winners, then players are kicked and the server reloads or stops according to
          // the config.
          getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
        	@SuppressWarnings("deprecation")
			public void run() {
              if (BattleDome.this.t != 0) {
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Server restarting in ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(BattleDome.this.t).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" seconds...").toString());
                for (OfflinePlayer redplayers : BattleDome.this.red.getPlayers()) {
                  Player player = redplayers.getPlayer();
                  if (player == null) continue;
                  Firework fw = (Firework)player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                  FireworkMeta fwmeta = fw.getFireworkMeta();
                  FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.RED).withColor(Color.GREEN).withFade(Color.RED).withFade(Color.RED).withTrail().build();

                  fwmeta.setPower(0);
                  fwmeta.addEffect(effect);
                  fw.setFireworkMeta(fwmeta);
                  fw.detonate();
                }
                BattleDome.this.t -= 1;
              } else {
                for (Player players : Bukkit.getOnlinePlayers()) {
                  players.kickPlayer(new StringBuilder().append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Red team won! Congrats").toString());
                }
                if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("reload")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "rl");
                }
                else if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("ShutDown")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                } else {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                }
              }
            }
          }
          , 0L, 20L);
        }
        else {
          // Anyone on neither team, spectators included, cannot break the blue block.
          e.setCancelled(true);
        }
      }
      else if (e.getBlock().hasMetadata("red")) {
        if (this.red.hasPlayer(e.getPlayer())) {
          e.setCancelled(true);
          e.getPlayer().sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You can't brake your obsidian...").toString());
        } else if (this.blue.hasPlayer(e.getPlayer())) {
          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue team broke red teams obsidian! Congrats!").toString());
          getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @SuppressWarnings("deprecation")
			public void run() {
              if (BattleDome.this.t != 0) {
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.RESET).append(ChatColor.DARK_RED).append(ChatColor.GREEN).append("Server restarting in ").append(ChatColor.DARK_RED).append(BattleDome.this.t).append(ChatColor.DARK_GREEN).append(" seconds...").toString());
                for (OfflinePlayer blueplayers : BattleDome.this.blue.getPlayers()) {
                  Player player = blueplayers.getPlayer();
                  if (player == null) continue;
                  Firework fw = (Firework)player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                  FireworkMeta fwmeta = fw.getFireworkMeta();
                  FireworkEffect effect = FireworkEffect.builder().with(FireworkEffect.Type.BALL_LARGE).withColor(Color.BLUE).withColor(Color.GREEN).withFade(Color.BLUE).withFade(Color.BLUE).withTrail().build();

                  fwmeta.setPower(0);
                  fwmeta.addEffect(effect);
                  fw.setFireworkMeta(fwmeta);
                  fw.detonate();
                }
                BattleDome.this.t -= 1;
              } else {
                for (Player players : Bukkit.getOnlinePlayers()) {
                  players.getInventory().clear();
                  players.kickPlayer(new StringBuilder().append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("Blue team won! Congrats").toString());
                }
                if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("reload")) {
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "rl");
                } else {
                  if (BattleDome.this.getConfig().getString("Options.ShutDown-or-reload-on-end").equals("ShutDown")) {
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                    return;
                  }
                  Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "stop");
                }
              }
            }
          }
          , 0L, 20L);
        }
        else {
          e.setCancelled(true);
        }

      }

    }
    // Last check, independent of those above: spectators in a running game cannot break blocks.
    if (this.isset.contains("500")) {
      if (!this.spec.hasPlayer(e.getPlayer())) {
        return;
      }
      e.setCancelled(true);
      e.getPlayer().sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You are a spectator you cannot brake or place blocks...").toString());
    }
  }
  /**
   * Applies a display name and lore to the stack passed in and returns that same stack, so callers
   * can build and store an item in one expression.
   */
  public ItemStack setMeta(ItemStack material, String name, List<String> lore) {
    // Returns null for a null or air stack, or when both name and lore are null. A null name or
    // null lore on its own is simply skipped.
    if ((material == null) || (material.getType() == Material.AIR) || ((name == null) && (lore == null)))
    {
      return null;
    }
    ItemMeta meta = material.getItemMeta();
    if (name != null)
      meta.setDisplayName(name);
    if (lore != null) {
      meta.setLore(lore);
    }
    material.setItemMeta(meta);
    return material;
  }

  /**
   * Clicking air with the spectate tool, right or left, opens SpectateGUI with all online players,
   * the value 5 and a skull item. Clicks on blocks are not handled here.
   */
  @EventHandler
  public void on(PlayerInteractEvent e)
  {
    Player player = e.getPlayer();
    // isSimilar ignores amount but checks name and lore, so only the plugin's spectate tool
    // matches.
    if (player.getItemInHand().isSimilar(this.spectate)) {
      if (e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
        e.setCancelled(true);
        SpectateGUI gui = new SpectateGUI();
        gui.openSpectateGUI(player, Bukkit.getOnlinePlayers(), 5, new ItemStack(Material.SKULL_ITEM));
      } else if (e.getAction().equals(Action.LEFT_CLICK_AIR)) {
        e.setCancelled(true);
        SpectateGUI gui = new SpectateGUI();
        gui.openSpectateGUI(player, Bukkit.getOnlinePlayers(), 5, new ItemStack(Material.SKULL_ITEM));
      }
    }
  }

  /**
   * Handles start, control, team, food, setdome, redeem, obsidian and rlconfig by command label,
   * ignoring case. Only players are handled; console senders get no reply. Each command checks a
   * permission from Permissions and then the isset markers. Every path returns false, which Bukkit
   * treats as failure and answers with the command's plugin.yml usage message if one is set.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
    if (commandLabel.equalsIgnoreCase("start")) {
      if ((sender instanceof Player)) {
        Player sender1 = (Player)sender;
        if (sender.hasPermission(new Permissions().CanStart)) {
          // /start adds marker 500 (game running), builds fresh teams, makes sure abc is present
          // for the reload guard, and adds 10 to freeze movement. The task then counts numb down
          // from 10 once a second, clearing inventories and forcing survival mode on each run.
          if (!this.isset.contains("500")) {
            this.isset.add("500");
            TeamSetup();
            if (!this.isset.contains("abc")) {
              this.isset.add("abc");
            }
            this.isset.add("10");
            getServer().getScheduler().scheduleSyncRepeatingTask(this, new BukkitRunnable() {
              public void run() {
                if (BattleDome.this.numb != -1)
                  if (BattleDome.this.numb != 0) {
                    Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Starting in ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(BattleDome.this.numb).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" seconds...").toString());
                    for (Player p : Bukkit.getOnlinePlayers()) {
                      p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 0.0F);
                      p.getPlayer().getInventory().clear();
                      p.getPlayer().setGameMode(GameMode.SURVIVAL);
                    }
                    BattleDome.this.numb -= 1;
                  } else {
                    // At 0, numb drops to -1 so later runs idle. The freeze marker is lifted
                    // before Startup begins the build phase.
                    BattleDome.this.numb -= 1;
                    BattleDome.this.isset.remove("10");
                    BattleDome.this.Startup();
                  }
              }
            }
            , 0L, 20L);
          } else { sender1.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Battle Dome has already been started...").toString());
          }
        }
        else {
          sender1.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("You don't have the permission to preform this command").toString());
        }

      }

    }
    else if (commandLabel.equalsIgnoreCase("control")) {
      if ((sender instanceof Player)) {
        Player player = (Player)sender;
        if (player.hasPermission(new Permissions().CanControl)) {
          // Marker 5 is set by Startup, so the panel opens only after the /start countdown has
          // finished.
          if (this.isset.contains("5")) {
            player.openInventory(this.options);
          } else {
            player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Battle Dome is not started...").toString()); }

        }
        else {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("You don't have the permission to preform this command").toString());
        }
      }

    }
    else if (commandLabel.equalsIgnoreCase("team")) {
      if ((sender instanceof Player)) {
        Player player = (Player)sender;
        if (player.hasPermission(new Permissions().CanTeam)) {
          // Marker 1 is present from Startup until the battle phase begins.
          if (this.isset.contains("1")) {
            if (args.length == 0) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Command list:").toString());

              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("/team red - join red team...").toString());

              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("/team blue - join blue team...").toString());

              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("/team leave - leave your team!").toString());
            }
            else if (args.length > 1) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Invalid usage - type /team for info...").toString());
            }
            else {
              if (args[0].equalsIgnoreCase("red")) {
                String name = player.getName();
                // Membership is checked in the Team sets, not the name lists. On joining, both are
                // updated together.
                if ((this.red.getPlayers().contains(player)) | (this.blue.getPlayers().contains(player))) {
                  player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You are already in a team to leave type /team leave").toString());
                  return false;
                }
                this.redlist.add(name);
                this.red.addPlayer(player);
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(name).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has joined ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("red team").toString());

                return false; }
              if (args[0].equalsIgnoreCase("blue")) {
                String name = player.getName();
                if ((this.blue.getPlayers().contains(player)) | (this.red.getPlayers().contains(player))) {
                  player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You are already in a team to leave type /team leave").toString());
                  return false;
                }
                this.bluelist.add(name);
                this.blue.addPlayer(player);
                Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(name).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has joined ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("blue team").toString());

                return false; }
              if (args[0].equalsIgnoreCase("leave")) {
                String name = player.getName();
                if (this.redlist.contains(name)) {
                  Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(name).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has left ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("red team").toString());
                  this.redlist.remove(name);
                  this.red.removePlayer(player);

                  return false;
                }
                if (this.bluelist.contains(name)) {
                  Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(name).append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append(" has left ").append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append("blue team").toString());
                  this.bluelist.remove(name);
                  this.blue.removePlayer(player);
                  return false;
                }
                // Reached only for a player on neither list. The red and blue branches above both
                // return.
                if ((!this.bluelist.contains(name)) && (!this.redlist.contains(name))) {
                  player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You have not joined a team!").toString());
                  return false;
                }
              }
              else {
                player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Unknown arguments type /team for help...").toString());
              }
            }
          } else if (!this.isset.contains("1")) {
            player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You are not allowed to choose teams!").toString());
            return false;
          }
        }
        else {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("You don't have the permission to preform this command").toString());
        }

      }

    }
    else if (commandLabel.equalsIgnoreCase("food")) {
      if ((sender instanceof Player)) {
        Player player = (Player)sender;
        if (player.hasPermission(new Permissions().CanFood)) {
          if (this.isset.contains("1")) {
            // One package per player, since names are never removed from food.
            if (this.food.contains(player.getName())) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You have used your food package...").toString());
            } else {
              player.openInventory(this.foodi);
            }
          } else
            player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You aren't allowed to choose your food package...").toString());
        }
        else
        {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("You don't have the permission to preform this command").toString());
        }
      }
    } else if (commandLabel.equalsIgnoreCase("setdome")) {
      if ((sender instanceof Player)) {
        Player player = (Player)sender;
        if (player.hasPermission(new Permissions().CanSet)) {
          // Marker abc switches on the reload guard in onCommandSent.
          this.isset.add("abc");

          // The world spawn is set to the player's block.
          player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());

          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("25% completed: Spawn set...").toString());
          // The radius comes from Options.Dome-radius. Every location returned by
          // Sphere.generateSphere around the player becomes glass. An exception is reported, and
          // the remaining steps still run.
          int integer = getConfig().getInt("Options.Dome-radius");
          try {
            List<Location> circle = Sphere.generateSphere(player.getLocation(), integer, true);
            for (Location l : circle)
              l.getBlock().setType(this.glass);
          }
          catch (Exception e)
          {
            e.printStackTrace();
            player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("Error - try changing the dome radius in the config.yml...").toString());
          }

          // An enchantment table is placed four blocks above the player.
          Location loca = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() + 4.0D, player.getLocation().getZ());
          player.getWorld().getBlockAt(loca).setType(Material.ENCHANTMENT_TABLE);

          // Both corners share the player's Z and lie radius blocks to either side in X and 50
          // blocks above and below in Y. For example, radius 100 at X 0, Y 64 gives corners at
          // (100, 114) and (-100, 14).
          Location loc1 = new Location(player.getWorld(), player.getLocation().getX() + integer, player.getLocation().getY() + 50.0D, player.getLocation().getZ());
          Location loc2 = new Location(player.getWorld(), player.getLocation().getX() - integer, player.getLocation().getY() - 50.0D, player.getLocation().getZ());
          // turns grass, sand, stone and water in the arena slice into glowstone
          for (Location l : Sphere.getCuboid(loc1, loc2))
          {
            if (!l.getBlock().getType().equals(Material.GRASS))
            {
              if (!l.getBlock().getType().equals(Material.SAND))
              {
                if (!l.getBlock().getType().equals(Material.STONE))
                {
                  if (!l.getBlock().getType().equals(Material.WATER)) continue;
                  l.getBlock().setType(Material.GLOWSTONE); continue;
                }

                l.getBlock().setType(Material.GLOWSTONE);
                continue;
              }

              l.getBlock().setType(Material.GLOWSTONE);
              continue;
            }

            l.getBlock().setType(Material.GLOWSTONE);
          }

          Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("50% completed: Arena generated...").toString());
          // The remaining steps are timed: the hologram appears at 100 ticks, one block above
          // wherever the player stands at that moment; a progress message follows at 200 ticks;
          // and at 240 ticks come the /start prompt and marker 1000.
          new BukkitRunnable()
          {
            public void run() {
              PluginDescriptionFile pdfFile = BattleDome.plugin.getDescription();
              Hologram h = new Hologram(new StringBuilder().append("   ").append(ChatColor.DARK_GREEN).append(ChatColor.BOLD).append("Battle Dome extended ").append(pdfFile.getVersion()).toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("   ").append(ChatColor.AQUA).append(ChatColor.BOLD).append("Help panel").toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("   ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("/food - select your food package").toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("   ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("/team - join your team").toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("    ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("/control - tool for admins").toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("    ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("/rlconfig - reload the config").toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("    ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("/obsidian - gives you your teams oobsidian").toString(), new StringBuilder().append(ChatColor.STRIKETHROUGH).append(ChatColor.BOLD).append("----------------------------------").toString(), new StringBuilder().append("    ").append(ChatColor.GREEN).append(ChatColor.BOLD).append("redeem - redeem player kill codes").toString());

              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("75% completed: Center help hologram spawned...").toString());
              Location loc = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1.0D, player.getLocation().getZ());
              h.show(loc);
            }
          }
          .runTaskLater(this, 100L);
          new BukkitRunnable()
          {
            public void run() {
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("100% completed: World saved...").toString());
            }
          }
          .runTaskLater(this, 200L);
          new BukkitRunnable()
          {
            public void run() {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.AQUA).append(ChatColor.BOLD).append("Now do /start to start battle dome...").toString());
              // The prompt and marker come 40 ticks after the previous message, so they are the
              // last steps of /setdome.
              BattleDome.this.isset.add("1000");
            }
          }
          .runTaskLater(this, 240L);
        }
        else
        {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("You don't have the permission to preform this command").toString());
        }
      }
    }
    else if (commandLabel.equalsIgnoreCase("redeem")) {
      if ((sender instanceof Player)) {
        Player player = (Player)sender;
        if (player.hasPermission(new Permissions().CanRedeem)) {
          try {
            // Exactly one argument is required. Integer.valueOf boxes the code, so codes.remove
            // calls remove(Object) and deletes the matching value. With a plain int, /redeem 3
            // would remove the entry at index 3 instead.
            if ((args.length == 0) | (args.length > 1)) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Invalid usage - /redeem <code>").toString());
            }
            else if (this.codes.contains(Integer.valueOf(args[0]))) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Code ").append(Integer.parseInt(args[0])).append(" used...").toString());
              player.openInventory(this.reward);
              this.codes.remove(Integer.valueOf(args[0]));
            } else if (!this.codes.contains(Integer.valueOf(args[0]))) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(Integer.parseInt(args[0])).append(" is an invalid code or has been already used...").toString());
            }

          }
          catch (Exception e)
          {
            // A non-numeric argument makes valueOf throw NumberFormatException, which is caught
            // here.
            e.printStackTrace();
            player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.BOLD).append(ChatColor.DARK_RED).append("Error - maybe the code that you have entered is not a number...").toString());
          }
        }
        else
        {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You don't have the permission to preform this command").toString());
        }
      }
    }
    else if (commandLabel.equalsIgnoreCase("obsidian")) {
      if ((sender instanceof Player)) {
        Player player = (Player)sender;
        // Obsidian is handed out only while a game runs, once per team. The first team member to
        // ask gets the item, and later askers from that team are told it has been taken.
        if (this.isset.contains("500")) {
          if (player.hasPermission(new Permissions().CanPick))
          {
            if ((!this.blue.hasPlayer(player)) && (!this.red.hasPlayer(player))) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You aren't allowed to get the obsidian").toString());
            }
            else if ((this.blue.hasPlayer(player)) && (!this.oblue)) {
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player.getName()).append(ChatColor.DARK_BLUE).append(ChatColor.BOLD).append(" has got the blue teams obsidian...").toString());
              this.oblue = true;
              player.getInventory().addItem(new ItemStack[] { this.obblue });
            }
            else if ((this.red.hasPlayer(player)) && (!this.ored)) {
              Bukkit.broadcastMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.YELLOW).append(ChatColor.BOLD).append(player.getName()).append(ChatColor.DARK_RED).append(ChatColor.BOLD).append(" has got the red teams obsidian...").toString());
              this.ored = true;
              player.getInventory().addItem(new ItemStack[] { this.obred });
            }
            else if ((this.red.hasPlayer(player)) && (this.ored)) {
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Your teams obsidian has already been taken...").toString());
            }
            else if ((this.blue.hasPlayer(player)) && (this.oblue))
              player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Your teams obsidian has already been taken...").toString());
          }
          else {
            player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You don't have the permission to preform this command").toString());
          }

        }
        else
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Battle dome has not been started...").toString());
      }
    }
    else if ((commandLabel.equalsIgnoreCase("rlconfig")) && 
      ((sender instanceof Player))) {
      Player player = (Player)sender;
      if (player.hasPermission(new Permissions().CanConfig)) {
        if (args.length > 0) {
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended ]").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("Usage: /rlconfig").toString());
        }
        else {
          // reloadConfig rereads config.yml, so a changed option applies the next time a handler
          // reads it.
          reloadConfig();
          player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_AQUA).append(ChatColor.BOLD).append(" Config reloaded...").toString());
        }
      } else {
        player.sendMessage(new StringBuilder().append(ChatColor.GREEN).append(ChatColor.BOLD).append("[BD Extended] ").append(ChatColor.DARK_RED).append(ChatColor.BOLD).append("You don't have the permission to preform this command").toString());
      }

    }

    return false;
  }
}
