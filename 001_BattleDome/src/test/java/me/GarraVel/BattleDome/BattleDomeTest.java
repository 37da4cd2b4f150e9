/*
 * Drives the BattleDome plugin through scripted console lines and checks the text that comes back,
 * the blocks placed in the world, the entities spawned, the state of each player and the plugin's
 * public fields. The waits are in ticks, at 20 per second. A game runs in a fixed order: /start, a
 * 10-second countdown, then team choice during a 15-minute build timer, then the battle phase. The
 * battle() helper and most tests follow that order. plugin() looks the instance up on every call,
 * so a test can tell whether a reload has replaced it.
 */
package me.GarraVel.BattleDome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class BattleDomeTest extends ConsoleTest
{
	protected String build()
	{
		return "v1_7_R3";
	}
	/**
	 * Looked up fresh each time rather than cached: the reload tests compare the instance from
	 * before and after with assertNotSame or assertSame.
	 */
	private BattleDome plugin()
	{
		return (BattleDome) Bukkit.getPluginManager().getPlugin("BattleDome");
	}
	// Steve (op) and Bob in red and Alex in blue, in the battle phase
	private String battle(String... lines)
	{
		// The first wait of 202 ticks covers the 200-tick start countdown and the two ticks until
		// /team is accepted. The op is needed for /start. The second wait is 15 minutes × 60 × 20
		// = 18000 ticks, the whole build timer, so the caller's lines run in the battle phase.
		start("join Steve op", "join Alex", "join Bob", "Steve /start", "wait 202", "Steve /team red", "Bob /team red", "Alex /team blue", "wait 18000");
		return run(lines);
	}

	@Test
	public void enableWritesDefaultsAndRecipeAndStopSaves() throws Exception
	{
		// Seeding the config with only a radius of 7 shows that enabling keeps an existing value
		// and adds every missing default beside it.
		Files.createDirectories(config().getParent());
		Files.write(config(), "Options:\n  Dome-radius: 7\n".getBytes());
		assertTrue(start().contains("[log] BattleDome 1.2 by [GarraVel] has been enabled..."));
		String yml = new String(Files.readAllBytes(config()));
		assertTrue(yml, yml.contains("Dome-radius: 7") && yml.contains("Dont-ask-for-reload-to-player: false") && yml.contains("Dont-allow-server-reload: true") && yml.contains("ShutDown-or-reload-on-end: ShutDown"));
		// The only recipe expected is a plus shape of plain snowballs that yields the plugin's own
		// snow item.
		ShapedRecipe recipe = (ShapedRecipe) console.server.recipeIterator().next();
		assertArrayEquals(new String[] { " % ", "%%%", " % " }, recipe.getShape());
		assertEquals(Material.SNOW_BALL, recipe.getIngredientMap().get('%').getType());
		assertEquals(plugin().snow, recipe.getResult());
		// The config is deleted first, so finding it again after stop proves that disabling saves
		// it; the recipe list must also be empty by then.
		Files.delete(config());
		assertTrue(run("stop").contains("BattleDome 1.2 has been disabled..."));
		assertTrue(Files.exists(config()));
		assertFalse(console.server.recipeIterator().hasNext());
	}
	@Test
	public void setdomeBuildsTheDomeAndTheHelpHologram()
	{
		// The op moves before /setdome, so the spawn and the dome are centred on 10 65 20. With
		// the default radius of 100, the glass shell sits 99 blocks out (10 + 99 = 109 sideways,
		// 65 + 99 = 164 up). Glowstone marks the ring one block further at 110, and the
		// enchantment table stands four blocks above the centre.
		String out = start("join Steve op", "join Alex", "Alex /setdome", "Steve move 10 65 20", "Steve /setdome");
		assertLines(out, "[Alex] [BD Extended] You don't have the permission to preform this command", "25% completed: Spawn set...", "50% completed: Arena generated...");
		assertEquals("10.0 65.0 20.0", console.server.getWorld().getSpawnLocation().toString());
		assertEquals(Material.GLASS, type(109, 65, 20));
		assertEquals(Material.GLASS, type(10, 164, 20));
		assertEquals(Material.AIR, type(60, 80, 20));
		assertEquals(Material.ENCHANTMENT_TABLE, type(10, 69, 20));
		assertEquals(Material.GLOWSTONE, type(110, 64, 20));
		assertEquals(Material.GLOWSTONE, type(-90, 15, 20));
		assertEquals(Material.STONE, type(10, 14, 20));
		assertEquals(Material.GRASS, type(10, 64, 21));
		// The hologram step comes exactly 100 ticks after the arena step: 99 ticks show nothing
		// and one more shows it. The world save follows after another 100 ticks and the hint 40
		// ticks after that.
		assertFalse(run("wait 99").contains("75%"));
		assertTrue(run("wait 1").contains("75% completed: Center help hologram spawned..."));
		List<Entity> lines = console.server.getWorld().getEntities();
		// Fifteen hologram lines run from the title at 69.5 down to the last at 66, so they are
		// spaced 3.5 / 14 = 0.25 blocks apart.
		assertEquals(15, lines.size());
		assertEquals("Battle Dome extended 1.2", ChatColor.stripColor(((LivingEntity) lines.get(0)).getCustomName()).trim());
		assertEquals(69.5, lines.get(0).getLocation().getY(), 0);
		assertEquals("redeem - redeem player kill codes", ChatColor.stripColor(((LivingEntity) lines.get(14)).getCustomName()).trim());
		assertEquals(66, lines.get(14).getLocation().getY(), 0);
		assertTrue(run("wait 100").contains("100% completed: World saved..."));
		assertTrue(run("wait 40").contains("[Steve] [BD Extended] Now do /start to start battle dome..."));
	}
	@Test
	public void startRunsTheCountdownAndTheBuildAndBattlePhases()
	{
		// The non-op's /start is refused and the second /start by the op is refused too. The stone
		// picked up before the countdown and the creative mode set afterwards are both expected to
		// be undone when it ends.
		String out = start("join Steve op", "join Alex", "join Bob", "Alex pickup STONE", "Bob /start", "Steve /start", "Steve /start");
		player("Alex").setGameMode(GameMode.CREATIVE);
		out += run("wait 200");
		assertLines(out, "[Bob] [BD Extended] You don't have the permission to preform this command", "[Steve] [BD Extended] Battle Dome has already been started...", "Starting in 10 seconds...", "Starting in 1 seconds...");
		assertNull(player("Alex").getInventory().getItem(0));
		assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
		// These two ticks complete the 202, so the team commands here are already allowed.
		out = run("wait 2", "Steve /team red", "Alex /team red");
		assertLines(out, "A 15 minute countdown has been started...", "15 minutes remaining...", "You can now select your team by doing:", "/team leave - leave your team...");
		assertTrue(player("Alex").hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) && player("Alex").hasPotionEffect(PotionEffectType.REGENERATION));
		// 16801 of the 18000 ticks leaves 1199, just under a minute, which is why the 59-second
		// message is the last one. The next 1200 ticks run past zero into the battle phase.
		assertLines(run("wait 16801"), "14 minutes remaining...", "2 minutes remaining...", "1 Minute left!", "59 seconds remaining...");
		out = run("wait 1200");
		// The third player never picked a team and is pushed into blue. Neither team placed
		// obsidian, so both get the warning.
		assertLines(out, "1 seconds remaining...", "Time is up!", "Battle phase has started...", "Blue team has not put down their obsidian", "Red team has not put down their obsidian", "Bob has joined blue team forcefully");
		assertFalse(player("Alex").hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE) || player("Alex").hasPotionEffect(PotionEffectType.NIGHT_VISION));
		// Two objectives are shown at once, one on the sidebar and one in the player list, and
		// every player is switched to the plugin's board.
		assertEquals(DisplaySlot.SIDEBAR, plugin().obj.getDisplaySlot());
		assertEquals(DisplaySlot.PLAYER_LIST, plugin().objective.getDisplaySlot());
		assertSame(plugin().board, player("Steve").getScoreboard());
		assertSame(plugin().red, player("Steve").getScoreboard().getTeam("red"));
	}
	@Test
	public void playersWithoutATeamFillTheSmallerTeam()
	{
		// Only the op picks red. The three players without a team are then spread so the sizes end
		// at 2 and 2, not all on the smaller side.
		start("join A", "join B", "join C", "join D op", "D /start", "wait 202", "D /team red", "wait 18000");
		assertEquals(4, plugin().red.getSize() + plugin().blue.getSize());
		assertEquals(2, plugin().blue.getSize());
	}
	@Test
	public void theCountdownKeepsPlayersInTheirBlockColumn()
	{
		// During the countdown, moving into another block column snaps the player back to its
		// centre at 0.5 65.0 0.5. Moving within the same column, even upward, is allowed. After
		// the countdown the same move is no longer undone.
		String out = start("join Steve op", "Steve /start", "wait 1", "Steve move 3.2 65 0.2", "Steve move 0.9 70 0.9", "wait 200", "Steve move 3.2 65 0.2");
		assertLines(out, "[Steve] stands at 0.5 65.0 0.5", "[Steve] stands at 0.9 70.0 0.9", "[Steve] stands at 3.2 65.0 0.2");
	}
	@Test
	public void teamJoinsLeavesAndRefuses()
	{
		// Covers, in order: choosing a team before start, bare /team for help, a join, a second
		// join, a leave, a second leave, an unknown team, two arguments, and the op joining blue.
		String out = start("join Steve op", "join Alex", "Alex /team red", "Steve /start", "wait 202", "Alex /team", "Alex /team red", "Alex /team blue", "Alex /team leave", "Alex /team leave", "Alex /team green", "Alex /team red blue", "Steve /team blue");
		assertLines(out, "[Alex] [BD Extended] You are not allowed to choose teams!", "[Alex] [BD Extended] Command list:", "[all] [BD Extended] Alex has joined red team", "[Alex] [BD Extended] You are already in a team to leave type /team leave", "[all] [BD Extended] Alex has left red team", "[Alex] [BD Extended] You have not joined a team!", "[Alex] [BD Extended] Unknown arguments type /team for help...", "[Alex] [BD Extended] Invalid usage - type /team for info...", "[all] [BD Extended] Steve has joined blue team");
		assertTrue(plugin().blue.hasPlayer(player("Steve")) && plugin().red.getSize() == 0);
	}
	@Test
	public void foodGivesOnePackageEach()
	{
		assertTrue(start("join Steve op", "Steve /food", "Steve /start", "wait 202").contains("[Steve] [BD Extended] You aren't allowed to choose your food package..."));
		assertFoodPackages("[BD Extended] ");
	}
	@Test
	public void controlPanelMovesTheBuildTimer()
	{
		// The panel is refused before /start and to the non-op. Once opened, it shows nine items
		// in slots 0 to 8.
		String out = start("join Steve op", "join Alex", "Steve /control", "Alex /control", "Steve /start", "wait 202", "Steve /control");
		assertLines(out, "[Steve] [BD Extended] Battle Dome is not started...", "[Alex] [BD Extended] You don't have the permission to preform this command", "[Steve] opens Battle Dome control panel...: 0 WORKBENCH x1 \"Add 5 minutes to timer...\"; 1 WORKBENCH x1 \"Add 1 minute to timer...\"; 2 WORKBENCH x1 \"Remove 5 minutes from timer...\"; 3 WORKBENCH x1 \"Remove 1 minute from timer...\"; 4 WORKBENCH x1 \"Stop all timers...\"; 5 WORKBENCH x1 \"Reset all scoreboards...\"; 6 ENCHANTED_BOOK x1 \"Start ghost Battle Dome...\"; 7 ENCHANTED_BOOK x1 \"Start tornados on all alive player locations...\"; 8 ENCHANTED_BOOK x1 \"Show alive player team list...\";");
		int[] moves = { 5, 1, -5, -1 };
		// Slots 0 to 3 move the build timer by moves[i] minutes each. /control reopens the panel
		// so the next click has a target.
		for (int i = 0; i < 4; i++)
		{
			int before = plugin().numbe;
			run("Steve click " + i, "Steve /control");
			assertEquals(before + moves[i], plugin().numbe);
		}
		// The four clicks before this one cancel out, so adding 5 minutes makes one minute of
		// ticks later report 19 minutes.
		run("Steve click 0");
		assertTrue(run("wait 1200").contains("19 minutes remaining..."));
		// Four clicks on the remove-5 slot pull the timer down far enough that the next minute
		// reaches the one-minute warning.
		for (int i = 0; i < 4; i++) run("Steve /control", "Steve click 2");
		assertTrue(run("wait 1200").contains("1 Minute left!"));
	}
	@Test
	public void stopAllTimersReloadsTheServer()
	{
		start("join Steve op", "Steve /start", "wait 202", "Steve /control");
		BattleDome game = plugin();
		// The stop button works by reloading the plugin: disable and enable are logged, the
		// instance changes, and no timer message follows.
		String out = run("Steve click 4", "wait 1200");
		assertLines(out, "Disabling BattleDome", "has been enabled...", "Battle Dome has been stopped");
		assertNotSame(game, plugin());
		assertFalse(out.contains("minutes remaining"));
	}
	@Test
	public void scoreboardAndGhostButtonsWaitForTheBattlePhase()
	{
		// The reset and ghost buttons are refused during the build phase; only the reset is
		// retried after the 18000 ticks. After the reset, the player's scoreboard is no longer the
		// plugin's board.
		String out = start("join Steve op", "join Alex", "Steve /start", "wait 202", "Steve /control", "Steve click 5", "Steve /control", "Steve click 6", "wait 18000", "Steve /control", "Steve click 5");
		assertLines(out, "Scoreboard not set - only active at battle phase", "Ghost Battle Dome only can be started at battle phase", "[all] [BD Extended] Scoreboard has been reseted!");
		assertNotSame(plugin().board, player("Alex").getScoreboard());
	}
	@Test
	public void ghostBattleDomeShowsItsBannerAndGivesTheItemsBack() throws Exception
	{
		serveImage();
		// One player is killed first, so the ghost round starts with a spectator present; the
		// stone tests that items are handed back afterwards.
		battle("Steve die Alex", "Alex pickup STONE", "Steve /control", "Steve click 6");
		Player alex = player("Alex");
		// Armor contents run boots, leggings, chestplate, helmet, so index 3 is the skull worn as
		// a helmet.
		assertEquals(Material.SKULL_ITEM, alex.getInventory().getArmorContents()[3].getType());
		assertEquals(Material.ROTTEN_FLESH, alex.getInventory().getItem(1).getType());
		assertTrue(alex.hasPotionEffect(PotionEffectType.INVISIBILITY) && alex.hasPotionEffect(PotionEffectType.JUMP));
		assertEquals(18000, console.server.getWorld().getTime());
		String bar = "\u2593\u2593\u2593\u2593\u2593\u2593\u2593\u2593";
		// The banner reaches the player line by line within 100 ticks, each line prefixed by the
		// same bar of shade characters.
		assertLines(run("wait 100"), "[Alex] " + bar + " \n", "[Alex] " + bar + " Ghost\n[Alex] " + bar + " Battle Dome\n[Alex] " + bar + " started...\n[Alex] " + bar + "\n");
		assertTrue(run("wait 4000").contains("Ghost battle has ended!"));
		for (Player p : console.server.getOnlinePlayers())
		{
			assertFalse(p.hasPotionEffect(PotionEffectType.INVISIBILITY));
			assertNull(p.getInventory().getArmorContents()[3]);
		}
		// After the round ends, the stone is back in slot 0 and the world time has moved from
		// 18000 to 1000.
		assertEquals(new ItemStack(Material.STONE), alex.getInventory().getItem(0));
		assertEquals(1000, console.server.getWorld().getTime());
	}
	@Test
	public void tornadosWhirlAtEveryTeamPlayerAndTheTeamListIsShown()
	{
		// The op stands at 20 65 20 so one tornado can be told apart from the others. The team
		// list then counts the players left on each team and the spectators.
		String out = battle("Steve move 20 65 20", "Steve /control", "Steve click 7", "wait 10", "Steve /control", "Steve click 8");
		assertLines(out, "[Steve] <Broken Battle Dome> The wind starts blowing faster...", "Remaining 1 players on blue team: [Alex]", "Remaining 2 players on red team: [Steve, Bob]", "Remaining 0 players on spectators: []");
		List<Entity> blocks = console.server.getWorld().getEntities();
		// Three living team players and 300 blocks gives 100 falling packed-ice blocks per player;
		// none drops an item.
		assertEquals(300, blocks.size());
		FallingBlock first = (FallingBlock) blocks.get(0);
		assertTrue(first.getMaterial() == Material.PACKED_ICE && !first.getDropItem());
		// A delta of 6 accepts a first block up to 6 blocks away from 22 on each axis, which puts
		// it near the op's tornado.
		assertEquals(22, first.getLocation().getX(), 6);
		assertEquals(22, first.getLocation().getZ(), 6);
		run("wait 800");
		// After 800 ticks the first block still rises at a speed of 1 and none of the 300 blocks
		// has been removed.
		assertEquals(1, first.getVelocity().getY(), 0);
		assertEquals(300, console.server.getWorld().getEntities().size());
		assertEquals(Material.AIR, type(180, 64, 180));
	}
	@Test
	public void chatShowsTheTeam()
	{
		// The chat prefix follows the team: GUEST before any choice, then RED or BLUE. The 100%
		// line shows a percent sign comes through unchanged.
		String out = start("join Steve op", "join Alex", "join Bob", "Bob say hi", "Steve /start", "wait 202", "Steve /team red", "Alex /team blue", "Steve say a", "Alex say b", "Alex say 100%");
		assertLines(out, "[all] [GUEST] Bob: hi", "[all] [RED] Steve: a", "[all] [BLUE] Alex: b", "[all] [BLUE] Alex: 100%");
	}
	@Test
	public void aPlayerReloadWaitsForTrue()
	{
		// /rl before /setdome is an ordinary reload. After /setdome the reload commands print a
		// warning and wait for an answer, and a second request is refused. Waiting 200 ticks
		// cancels the request. The last /reload asks again, and typing true in chat makes it
		// reload.
		String out = start("join Steve op", "Steve /rl", "Steve /setdome", "Steve /rl", "Steve /reload", "wait 200", "Steve /reload");
		BattleDome game = plugin();
		out += run("Steve say true");
		assertLines(out, "[Steve] Reload complete.", "Attention: If you reload the server Battle Dome will stop", "You already have a pending request...", "Request cancelled...", "Attention:", "Disabling BattleDome", "[Steve] Reload complete.", "Server reloaded and battle dome has been reseted...");
		assertNotSame(game, plugin());
	}
	@Test
	public void theConsoleReloadRunsPluginsOnceStarted()
	{
		// Before /start the console reload runs as usual. Once a game has started it only lists
		// the plugins and leaves the same instance in place.
		assertTrue(start("join Steve op", "console reload", "Steve /start").contains("[console] Reload complete."));
		BattleDome game = plugin();
		assertTrue(run("console reload").contains("[console] Plugins (1): BattleDome"));
		assertSame(game, plugin());
	}
	@Test
	public void aBattleDeathMakesASpectatorAndTheLastOfATeamEndsTheGame()
	{
		Player alex;
		battle();
		// The kick leaves the red op as the only other player, so killing the last blue player
		// ends the game at once.
		player("Bob").kickPlayer("Left the game");
		String out = run("Alex die Steve", "Alex say boo");
		alex = player("Alex");
		// The killer is prompted for a redeem code, and the dead player's chat now carries the
		// SPECTATOR tag.
		assertLines(out, "[all] [BD Extended] Alex has died...", "[Alex] [BD Extended] You are now spectating...", "[Steve] [BD Extended] Enter your code: ", "Red team won! Congrats!", "[all] [SPECTATOR] Alex: boo");
		assertFalse(player("Steve").canSee(alex));
		assertEquals(GameMode.CREATIVE, alex.getGameMode());
		// The dead player moves from blue to the spectator team and is dropped from bluelist too.
		assertTrue(plugin().spec.hasPlayer(alex) && !plugin().blue.hasPlayer(alex) && !plugin().bluelist.contains("Alex"));
		out = run("wait 20");
		assertFalse(alex.isDead());
		assertEquals(plugin().spectate, alex.getInventory().getItem(0));
		// With the default ShutDown setting, a 10-second restart countdown with fireworks ends by
		// kicking everyone and stopping the server.
		assertLines(out + run("wait 200"), "Server restarting in 10 seconds...", "[world] firework bursts at", "Server restarting in 1 seconds...", "[Steve] kicked: Red team won! Congrats", "[Alex] kicked", "Stopping server");
		assertFalse(console.server.isRunning());
	}
	@Test
	public void theEndReloadsWhenTheConfigSaysReload() throws Exception
	{
		battle();
		// The config is edited on disk and read again by /rlconfig, so this game ends in a console
		// reload instead and the server keeps running.
		Files.write(config(), new String(Files.readAllBytes(config())).replace("ShutDown-or-reload-on-end: ShutDown", "ShutDown-or-reload-on-end: reload").getBytes());
		BattleDome game = plugin();
		assertTrue(run("Steve /rlconfig", "Alex die Steve", "wait 220").contains("[console] Reload complete."));
		assertTrue(console.server.isRunning());
		assertNotSame(game, plugin());
	}
	@Test
	public void aDeathNotByAPlayerRespawnsWithTheInventory()
	{
		// A death with no player killer brings the player back within three ticks, still holding
		// the stone.
		String out = battle("Bob pickup STONE", "Bob die", "wait 3");
		assertTrue(out.contains("Bob has respawned from death because a player didn't kill him..."));
		assertFalse(player("Bob").isDead());
		assertEquals(new ItemStack(Material.STONE), player("Bob").getInventory().getItem(0));
	}
	@Test
	public void redeemCodesGiveTheRewardsOnce()
	{
		// A lone red op kills four blue players, and each kill prints a numeric code.
		String out = start("join Steve op", "join Alex", "join Carl", "join Dan", "join Eve", "Steve /start", "wait 202", "Steve /team red", "Alex /team blue", "Carl /team blue", "Dan /team blue", "Eve /team blue", "wait 18000", "Alex die Steve", "Carl die Steve", "Dan die Steve", "Eve die Steve");
		// The list starts with "1" before the four printed codes, so five codes are redeemed. Each
		// goes with its own reward slot: 0, 2, 4, 6 and 8.
		List<String> codes = new ArrayList<String>(Arrays.asList("1"));
		Matcher code = Pattern.compile("Enter your code: (\\d+)").matcher(out);
		while (code.find()) codes.add(code.group(1));
		for (int i = 0; i < 5; i++) assertTrue(run("Steve /redeem " + codes.get(i), "Steve click " + 2 * i).contains("Package recieved..."));
		ItemStack chest = new ItemStack(Material.IRON_CHESTPLATE);
		chest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
		ItemStack snow = plugin().snow.clone();
		snow.setAmount(16);
		ItemStack bow = new ItemStack(Material.BOW);
		bow.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
		// The five packages fill the first eight slots in this order. The saddle and barding
		// package also spawns a horse, the first entity.
		assertEquals(Arrays.asList(chest, snow, new ItemStack(Material.SADDLE), new ItemStack(Material.IRON_BARDING), bow, new ItemStack(Material.WEB, 16), new ItemStack(Material.LAVA_BUCKET, 2), new ItemStack(Material.WATER_BUCKET, 4)), Arrays.asList(player("Steve").getInventory().getContents()).subList(0, 8));
		assertEquals(EntityType.HORSE, console.server.getWorld().getEntities().get(0).getType());
		// Missing or extra arguments print the usage. A spent code and a non-number each get their
		// own message.
		out = run("Steve /redeem", "Steve /redeem 1 2", "Steve /redeem 1", "Steve /redeem abc");
		assertLines(out, "Invalid usage - /redeem <code>", "Invalid usage - /redeem <code>", "1 is an invalid code or has been already used...", "Error - maybe the code that you have entered is not a number...");
	}
	@Test
	public void obsidianOncePerTeam()
	{
		// Obsidian is refused before /start, and during the countdown to a player without a team.
		// After that each team gets exactly one: the second red request is refused and blue still
		// gets its own.
		String out = start("join Steve op", "join Alex", "join Bob", "Steve /obsidian", "Steve /start", "Bob /obsidian", "wait 202", "Steve /team red", "Alex /team red", "Steve /obsidian", "Alex /obsidian", "Bob /team blue", "Bob /obsidian");
		assertLines(out, "[Steve] [BD Extended] Battle dome has not been started...", "[Bob] [BD Extended] You aren't allowed to get the obsidian", "[all] [BD Extended] Steve has got the red teams obsidian...", "[Alex] [BD Extended] Your teams obsidian has already been taken...", "[all] [BD Extended] Bob has got the blue teams obsidian...");
		assertEquals("Red obsidian...", ChatColor.stripColor(player("Steve").getInventory().getItem(0).getItemMeta().getDisplayName()));
	}
	@Test
	public void placedObsidianIsMarkedAndBreakingTheOtherTeamsWins()
	{
		// The dome is built at 0 65 0, so 99 65 0 is shell glass. Placed red obsidian is tagged
		// with a "red" metadata key. Placing glass is refused and the block stays air. Breaking
		// dome glass is announced and undone. Breaking your own team's obsidian is refused.
		String out = start("join Steve op", "join Alex", "Steve /setdome", "Steve /start", "wait 202", "Steve /team red", "Alex /team blue", "Steve /obsidian", "Steve place 3 65 3", "Alex pickup GLASS", "Alex place 4 65 4", "Alex break 99 65 0", "wait 18000", "Steve break 3 65 3");
		assertLines(out, "[all] [BD Extended] Red team has put down their obsidian...", "[Alex] [BD Extended]  You can't place glass...", "[all] [BD Extended] Alex is breaking some dome glass...", "[Steve] [BD Extended] You can't brake your obsidian...");
		assertTrue(console.server.getWorld().getBlockAt(3, 65, 3).hasMetadata("red"));
		assertEquals(Material.AIR, type(4, 65, 4));
		assertEquals(Material.GLASS, type(99, 65, 0));
		assertEquals(Material.OBSIDIAN, type(3, 65, 3));
		// Breaking the other team's obsidian wins at once and starts the restart countdown.
		assertLines(run("Alex break 3 65 3", "wait 1"), "Blue team broke red teams obsidian! Congrats!", "Server restarting in 10 seconds...");
	}
	@Test
	public void mysterySnowballsGiveRandomEffects()
	{
		// A plain snowball from the server gives no effect; only the plugin's snow item does.
		assertFalse(start("join Steve op", "join Alex", "Steve pickup SNOW_BALL", "Steve throw Alex").contains("random effect"));
		ItemStack snow = plugin().snow.clone();
		snow.setAmount(64);
		player("Steve").getInventory().setItem(0, snow);
		Set<String> effects = new HashSet<String>();
		// Up to 64 throws, stopping once all four effects have been seen. Every throw must report
		// an effect to both players.
		for (int i = 0; i < 64 && effects.size() < 4; i++)
		{
			String out = run("Steve throw Alex");
			Matcher effect = Pattern.compile("Alex got a random effect - (.+)").matcher(out);
			assertTrue(out, effect.find() && out.contains("[Alex] [BD Extended] You got a effect from Steve"));
			effects.add(effect.group(1));
		}
		assertEquals(new HashSet<String>(Arrays.asList("Slowness and Blindness...", "Fire...", "Knockback...", "Farmer zombies...")), effects);
		Player alex = player("Alex");
		// The effects stay on the target: slowness and blindness, 100 fire ticks, a velocity of -2
		// along z, and a zombie wearing a gold helmet.
		assertTrue(alex.hasPotionEffect(PotionEffectType.SLOW) && alex.hasPotionEffect(PotionEffectType.BLINDNESS) && alex.getFireTicks() == 100);
		assertEquals(-2, alex.getVelocity().getZ(), 0.001);
		LivingEntity zombie = (LivingEntity) console.server.getWorld().getEntities().get(0);
		assertEquals(new ItemStack(Material.GOLD_HELMET), zombie.getEquipment().getHelmet());
	}
	@Test
	public void spectatorsCannotDropPickUpBuildOrHit()
	{
		// Twenty ticks after death the spectator has respawned holding the spectate item. Dropping
		// it, picking up stone, placing, breaking and hitting are all stopped.
		String out = battle("Alex die Steve", "wait 20", "Alex drop", "Alex pickup STONE", "Alex place 5 65 5", "Alex break 5 64 5", "Alex hit Steve");
		assertLines(out, "[Alex] [BD Extended]  You are a spectator you cannot drop items...", "[Alex] [BD Extended] You are a spectator you cannot brake or place blocks...", "[Alex] [BD Extended] You are a spectator you cannot brake or place blocks...");
		assertEquals(plugin().spectate, player("Alex").getItemInHand());
		assertNull(player("Alex").getInventory().getItem(1));
		assertEquals(Material.AIR, type(5, 65, 5));
		assertEquals(Material.GRASS, type(5, 64, 5));
		assertFalse(out.contains("[Steve] is hit"));
	}
	@Test
	public void theSpectateItemListsThePlayersAndTakesTheSpectatorThere()
	{
		// A left use opens the player list as skulls in join order. Slot 20 is empty, so clicking
		// it does nothing. A right use opens the list again.
		String out = battle("Steve move 30 65 30", "Alex die Steve", "wait 20", "Alex use left", "Alex click 20", "Alex use right");
		assertLines(out, "[Alex] opens Spectate players...: 0 SKULL_ITEM x1 \"Steve\"; 1 SKULL_ITEM x1 \"Alex\"; 2 SKULL_ITEM x1 \"Bob\";", "[Alex] opens Spectate players...");
		// Clicking the op's skull closes the list and moves the spectator to the op's position at
		// 30 65 30.
		run("Alex click 0");
		assertNull(player("Alex").getOpenInventory());
		assertEquals("30.0 65.0 30.0", player("Alex").getLocation().toString());
	}
	@Test
	public void rlconfigReadsTheEditsAgain() throws Exception
	{
		// A non-op is refused, and an extra argument prints the usage. The radius is then lowered
		// to 5 on disk and reloaded.
		String out = start("join Steve op", "join Alex", "Steve /setdome", "Alex /rlconfig", "Steve /rlconfig now");
		Files.write(config(), new String(Files.readAllBytes(config())).replace("Dome-radius: 100", "Dome-radius: 5").getBytes());
		// The /rl only prints the warning, so the new radius comes from /rlconfig. /setdome then
		// builds the shell one block inside radius 5, at 4 65 0.
		out += run("Steve /rlconfig", "Steve /rl", "Steve /setdome");
		assertLines(out, "[Alex] [BD Extended] You don't have the permission to preform this command", "[Steve] [BD Extended ]Usage: /rlconfig", "[Steve] [BD Extended]  Config reloaded...", "[Steve] [BD Extended] Attention: If you reload the server");
		assertEquals(Material.GLASS, type(4, 65, 0));
	}
}
