/*
 * Checks the BattleDome plugin by scripted console lines and by the blocks, entities, scoreboards
 * and player states that result. Here /start needs an arena from /setdome first, so teams() builds
 * it, starts a game and puts two players in red and one in blue during the build phase. battle()
 * then waits the 18000-tick build timer. plugin() is looked up each time, so tests can tell
 * whether a reload has replaced the instance.
 */
package me.GarraVel.BattleDome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class BattleDomeTest extends ConsoleTest
{
	protected String build()
	{
		return "v1_7_R1";
	}
	/**
	 * Not cached, so the reload tests can compare instances with assertNotSame and assertSame.
	 */
	private BattleDome plugin()
	{
		return (BattleDome) Bukkit.getPluginManager().getPlugin("BattleDome");
	}
	// Steve (op) and Bob in red and Alex in blue, in the build phase
	private String teams(String... lines)
	{
		// /setdome must come before /start, or the start is refused. The 202 ticks cover the
		// 200-tick countdown and the two ticks until /team works.
		start("join Steve op", "join Alex", "join Bob", "Steve /setdome", "Steve /start", "wait 202", "Steve /team red", "Bob /team red", "Alex /team blue");
		return run(lines);
	}
	// The same teams in the battle phase
	private String battle(String... lines)
	{
		// 18000 ticks is the full 15-minute build timer at 20 ticks per second.
		teams("wait 18000");
		return run(lines);
	}

	@Test
	public void enableWritesTheDefaultsAndStopSaves() throws Exception
	{
		// Defaults are written on enable, including the lowercase shutdown value. The config is
		// deleted before stop so its return proves that disabling saves it.
		assertTrue(start().contains("[log] Battle dome extended 1.1 has been enabled..."));
		String yml = new String(Files.readAllBytes(config()));
		assertTrue(yml, yml.contains("Dont-ask-for-reload-to-player: false") && yml.contains("Dont-allow-server-reload: true") && yml.contains("ShutDown-or-reload-on-end: shutdown"));
		Files.delete(config());
		assertTrue(run("stop").contains("[log] Battle dome extended 1.1 has been disabled..."));
		assertTrue(Files.exists(config()));
	}
	@Test
	public void setdomeBuildsTheCylinderAndTheHelpHologram()
	{
		// All four build steps and the hint print with no wait in between.
		String out = start("join Steve op", "join Alex", "Alex /setdome", "Steve /setdome");
		assertLines(out, "[Alex] <BD Extended>You don't have the permission to preform this command", "25% completed: Spawn set...", "50% completed: Arena generated...", "75% completed: Center help hologram spawned...", "100% completed: World saved...", "[Steve] <BD Extended>Now do /start to start battle dome...");
		assertEquals("0.0 65.0 0.0", console.server.getWorld().getSpawnLocation().toString());
		// The glass wall stands 199 blocks from the centre and runs from y -5 up to 144; one block
		// higher is air, so there is no roof.
		assertEquals(Material.GLASS, type(0, -5, 199));
		assertEquals(Material.GLASS, type(0, 144, -199));
		assertEquals(Material.AIR, type(0, 145, 199));
		assertEquals(Material.GRASS, type(0, 64, 150));
		assertEquals(Material.ENCHANTMENT_TABLE, type(0, 69, 0));
		// Stained clay lies both on the floor ring at 150 and on the wall side at -199, while
		// grass remains inside at 150 on the z axis.
		assertEquals(Material.STAINED_CLAY, type(150, 64, 0));
		assertEquals(Material.STAINED_CLAY, type(-199, 100, 0));
		assertEquals(5, console.server.getWorld().getBlockAt(150, 80, 0).getData());
		assertEquals(Material.AIR, type(150, 80, 0));
		List<Entity> lines = console.server.getWorld().getEntities();
		// Nine hologram lines run from 68 down to 66, which is 2 / 8 = 0.25 blocks between lines.
		assertEquals(9, lines.size());
		assertEquals("Battle Dome extended v1.1", ChatColor.stripColor(((LivingEntity) lines.get(0)).getCustomName()).trim());
		assertEquals(68, lines.get(0).getLocation().getY(), 0);
		assertEquals(66, lines.get(8).getLocation().getY(), 0);
	}
	@Test
	public void startNeedsTheArenaThenRunsThePhases()
	{
		// /start is refused until /setdome has been run, refused to the non-op, and refused while
		// a game is running.
		String out = start("join Steve op", "join Alex", "join Bob", "Steve /start", "Steve /setdome", "Alex pickup STONE", "Bob /start", "Steve /start", "Steve /start", "wait 202", "Steve /team red", "Alex /team red");
		assertLines(out, "[Steve] <BD Extended>Arena not generated do /setdome to create a arena...", "[Bob] <BD Extended>You don't have the permission to preform this command", "[Steve] <BD Extended>Battle Dome has already been started...", "Starting in 10 seconds...", "Starting in 1 seconds...", "A 15 minute countdown has been started...", "15 minutes remaining...", "/team leave - leave your team...");
		assertNull(player("Alex").getInventory().getItem(0));
		// The build phase gives night vision; the battle phase removes it.
		assertTrue(player("Alex").hasPotionEffect(PotionEffectType.NIGHT_VISION));
		// 16801 of the 18000 ticks leaves 1199, under a minute, and the next 1200 ticks start the
		// battle.
		assertLines(run("wait 16801"), "2 minutes remaining...", "1 Minute left!", "59 seconds remaining...");
		out = run("wait 1200");
		// The third player is pushed into blue, and no obsidian message appears.
		assertLines(out, "Time is up!", "Battle phase has started...", "Bob has joined blue team forcefully");
		assertFalse(out.contains("obsidian") || player("Alex").hasPotionEffect(PotionEffectType.NIGHT_VISION));
		assertEquals(DisplaySlot.SIDEBAR, plugin().obj.getDisplaySlot());
		assertSame(plugin().board, player("Steve").getScoreboard());
		assertSame(plugin().red, player("Steve").getScoreboard().getTeam("red"));
	}
	@Test
	public void theCountdownKeepsPlayersInTheirBlockColumn()
	{
		// The countdown snaps a move into another block column back to 0.5 65.0 0.5 but lets a
		// move within the column stand. After 200 ticks a move is free.
		String out = start("join Steve op", "Steve /setdome", "Steve /start", "wait 1", "Steve move 3.2 65 0.2", "Steve move 0.9 70 0.9", "wait 200", "Steve move 3.2 65 0.2");
		assertLines(out, "[Steve] stands at 0.5 65.0 0.5", "[Steve] stands at 0.9 70.0 0.9", "[Steve] stands at 3.2 65.0 0.2");
	}
	@Test
	public void teamJoinsLeavesAndRefuses()
	{
		// Refusal before start, help, join, double join, leave, double leave, unknown team, then
		// the op joins blue.
		String out = start("join Steve op", "join Alex", "Alex /team red", "Steve /setdome", "Steve /start", "wait 202", "Alex /team", "Alex /team red", "Alex /team blue", "Alex /team leave", "Alex /team leave", "Alex /team green", "Steve /team blue");
		assertLines(out, "[Alex] <BD Extended>You are not allowed to choose teams!", "[Alex] <BD Extended>Command list:", "[all] <BD Extended>Alex has joined red team", "[Alex] <BD Extended>You are already in a team to leave type /team leave", "[all] <BD Extended>Alex has left red team", "[Alex] <BD Extended>You have not joined a team!", "[Alex] <BD Extended>Unknown arguments type /team for help...", "[all] <BD Extended>Steve has joined blue team");
		assertTrue(plugin().blue.hasPlayer(player("Steve")) && plugin().red.getSize() == 0);
	}
	@Test
	public void foodGivesOnePackageEach()
	{
		assertTrue(start("join Steve op", "Steve /food", "Steve /setdome", "Steve /start", "wait 202").contains("[Steve] <BD Extended>You aren't allowed to choose your food package..."));
		assertFoodPackages("<BD Extended>");
	}
	@Test
	public void controlPanelMovesTheBuildTimerAndStopsAllTimers()
	{
		String out = start("join Steve op", "join Alex", "Steve /control", "Alex /control", "Steve /setdome", "Steve /start", "wait 202", "Steve /control");
		assertLines(out, "[Steve] <BD Extended>Battle Dome is not started...", "[Alex] <BD Extended>You don't have the permission to preform this command", "[Steve] opens Battle Dome control panel...: 0 WORKBENCH x1 \"Add 5 minutes to timer...\"; 1 WORKBENCH x1 \"Add 1 minute to timer...\"; 2 WORKBENCH x1 \"Remove 5 minutes from timer...\"; 3 WORKBENCH x1 \"Remove 1 minute from timer...\"; 4 WORKBENCH x1 \"Stop all timers...\"; 5 WORKBENCH x1 \"Reset all scoreboards...\"; 6 ENCHANTED_BOOK x1 \"Start ghost Battle Dome...\"; 7 ENCHANTED_BOOK x1 \"Start tornados on all alive player locations...\"; 8 ENCHANTED_BOOK x1 \"Show alive player team list...\";");
		int[] moves = { 5, 1, -5, -1 };
		// Slots 0 to 3 change numbe by moves[i]. /control reopens the panel so each click hits an
		// open panel.
		for (int i = 0; i < 4; i++)
		{
			int before = plugin().numbe;
			run("Steve click " + i, "Steve /control");
			assertEquals(before + moves[i], plugin().numbe);
		}
		// Three more remove-5 clicks bring the timer to the one-minute warning within the next
		// 1200 ticks.
		for (int i = 0; i < 3; i++) run("Steve click 2", "Steve /control");
		assertTrue(run("wait 1200").contains("1 Minute left!"));
		assertLines(run("Steve click 5", "Steve /control", "Steve click 6"), "Scoreboard not set - only active at battle phase", "Ghost Battle Dome only can be started at battle phase");
		BattleDome game = plugin();
		// The stop button reloads the plugin, so the instance changes and the timers print nothing
		// more.
		out = run("Steve /control", "Steve click 4", "wait 1200");
		assertLines(out, "Disabling BattleDome", "has been enabled...", "Battle Dome has been stopped");
		assertNotSame(game, plugin());
		assertFalse(out.contains("minutes remaining"));
	}
	@Test
	public void resetScoreboardsSetsEveryDeathCountToZero()
	{
		// The reset is refused in the build phase. A death with no killer adds 1 to that player's
		// score, and a reset in the battle phase sets it back to 0.
		String out = teams("Steve /control", "Steve click 5", "wait 18000", "Bob die", "wait 1");
		assertTrue(out.contains("Scoreboard not set - only active at battle phase"));
		assertEquals(1, plugin().objective.getScore(player("Bob")).getScore());
		assertTrue(run("Steve /control", "Steve click 5").contains("[all] <BD Extended>Scoreboard has been reseted!"));
		assertEquals(0, plugin().objective.getScore(player("Bob")).getScore());
	}
	@Test
	public void ghostBattleDomeShowsItsBannerAndGivesTheItemsBack() throws Exception
	{
		serveImage();
		// The player with no team is placed on a team when battle starts and is then killed, so
		// the ghost round starts with a spectator. The stone tests that items are handed back.
		start("join Steve op", "join Dan", "join Alex", "join Bob", "Steve /setdome", "Steve /start", "wait 202", "Steve /team red", "Bob /team red", "Alex /team blue", "wait 18000", "Dan die Steve", "Alex pickup STONE", "Steve /control", "Steve click 6");
		Player alex = player("Alex");
		// Armor index 2 is the chestplate; every player's is cleared again after the round.
		assertEquals(Material.LEATHER_CHESTPLATE, alex.getInventory().getArmorContents()[2].getType());
		assertTrue(alex.hasPotionEffect(PotionEffectType.INVISIBILITY) && alex.hasPotionEffect(PotionEffectType.JUMP));
		assertEquals(18000, console.server.getWorld().getTime());
		String bar = "\u2593\u2593\u2593\u2593\u2593\u2593\u2593\u2593";
		assertLines(run("wait 100"), "[Alex] " + bar + " Ghost\n[Alex] " + bar + " Battle Dome\n[Alex] " + bar + " started...\n");
		assertTrue(run("wait 4000").contains("Ghost battle has ended!"));
		for (Player p : console.server.getOnlinePlayers()) assertNull(p.getInventory().getArmorContents()[2]);
		assertEquals(new ItemStack(Material.STONE), alex.getInventory().getItem(0));
		assertFalse(alex.hasPotionEffect(PotionEffectType.INVISIBILITY));
	}
	@Test
	public void tornadosWhirlAtTheTeamPlayersAndTheTeamListIsShown()
	{
		// The killed red player becomes a spectator, so tornados form only around the two living
		// team players.
		String out = battle("Bob die Steve", "wait 5", "Steve /control", "Steve click 7", "wait 10", "Steve /control", "Steve click 8");
		assertLines(out, "The wind starts blowing faster...", "Remaining 1 players on blue team: [Alex]", "Remaining 1 players on red team: [Steve]", "Remaining 1 players on spectators: [Bob]");
		List<FallingBlock> blocks = new ArrayList<FallingBlock>();
		// Only falling blocks are counted, and 200 is 100 for each of the two living players.
		for (Entity e : console.server.getWorld().getEntities()) if (e instanceof FallingBlock) blocks.add((FallingBlock) e);
		assertEquals(200, blocks.size());
		assertTrue(blocks.get(0).getMaterial() == Material.PACKED_ICE && !blocks.get(0).getDropItem());
	}
	@Test
	public void chatShowsTheTeam()
	{
		// Team tags sit right before the name, with no space, and a percent sign comes through
		// unchanged.
		String out = start("join Steve op", "join Alex", "join Bob", "Bob say hi", "Steve /setdome", "Steve /start", "wait 202", "Steve /team red", "Alex /team blue", "Steve say a", "Alex say b", "Alex say 100%");
		assertLines(out, "[all] [GUEST]Bob: hi", "[all] [RED]Steve: a", "[all] [BLUE]Alex: b", "[all] [BLUE]Alex: 100%");
	}
	@Test
	public void aPlayerReloadWaitsForTrue()
	{
		// The reload before /setdome is ordinary. After a game starts, reloads warn and wait for
		// an answer; a second request is refused, 200 ticks cancel it, and typing true confirms
		// the last one.
		String out = start("join Steve op", "Steve /rl", "Steve /setdome", "Steve /start", "Steve /rl", "Steve /reload", "wait 200", "Steve /reload");
		BattleDome game = plugin();
		out += run("Steve say true");
		assertLines(out, "[Steve] Reload complete.", "Attention: If you reload the server Battle Dome will stop", "You already have a pending request...", "Request cancelled...", "Attention:", "Disabling BattleDome", "Server reloaded and battle dome has been reseted...");
		assertNotSame(game, plugin());
	}
	@Test
	public void theConsoleReloadRunsPlugins()
	{
		// In this build the console reload only lists the plugins, even before a game, and keeps
		// the same instance.
		assertTrue(start("console reload").contains("[console] Plugins (1): BattleDome"));
		BattleDome game = plugin();
		assertTrue(run("console reload").contains("[console] Plugins (1): BattleDome"));
		assertSame(game, plugin());
	}
	@Test
	public void aBattleDeathMakesAHiddenSpectatorAndTheLastOfATeamEndsTheGame()
	{
		battle();
		player("Bob").kickPlayer("Left the game");
		String out = run("Alex die Steve");
		Player alex = player("Alex");
		assertLines(out, "[all] <BD Extended>Alex has died...", "[Alex] <BD Extended>You are now spectating...", "Red team won! Congrats!");
		// The spectator is hidden from the op and cannot pick up items.
		assertFalse(player("Steve").canSee(alex) || alex.getCanPickupItems());
		assertTrue(alex.getGameMode() == GameMode.CREATIVE && plugin().spec.hasPlayer(alex));
		out = run("wait 1");
		assertFalse(alex.isDead());
		// With the default shutdown setting, the end counts down 10 seconds with fireworks, kicks
		// everyone and stops the server.
		assertLines(out + run("wait 200"), "Server restarting in 10 seconds...", "[world] firework bursts at", "Server restarting in 1 seconds...", "[Steve] kicked: Red team won! Congrats", "[Alex] kicked", "Stopping server");
		assertFalse(console.server.isRunning());
	}
	@Test
	public void theEndReloadsWhenTheConfigSaysReload() throws Exception
	{
		// The config is seeded with reload before enable. When both red players die, the end
		// reloads the plugin instead of stopping the server.
		Files.createDirectories(config().getParent());
		Files.write(config(), "Options:\n  ShutDown-or-reload-on-end: reload\n".getBytes());
		battle();
		BattleDome game = plugin();
		run("Steve die Alex", "Bob die Alex", "wait 220");
		assertTrue(console.server.isRunning());
		assertNotSame(game, plugin());
	}
	@Test
	public void explodedBlocksFallAndComeBackOneATick()
	{
		// An explosion of power 2 at 10 64 10 turns 23 blocks into falling blocks that drop
		// nothing and leaves air behind.
		start("explode 10 64 10 2");
		List<Entity> falling = console.server.getWorld().getEntities();
		assertEquals(23, falling.size());
		for (Entity e : falling) assertFalse(((FallingBlock) e).getDropItem());
		assertEquals(Material.AIR, type(10, 64, 10));
		// Nothing comes back for 270 ticks. Then one block returns per tick: the first at tick 271
		// and all 23 after 22 more.
		run("wait 270");
		assertEquals(0, restored(falling));
		run("wait 1");
		assertEquals(1, restored(falling));
		run("wait 22");
		assertEquals(23, restored(falling));
		assertEquals(Material.GRASS, type(10, 64, 10));
	}
	/**
	 * Counts the falling entities whose block position is no longer air, that is, blocks already
	 * put back there.
	 */
	private int restored(List<Entity> falling)
	{
		int back = 0;
		for (Entity e : falling)
		{
			Location l = e.getLocation();
			if (type(l.getBlockX(), l.getBlockY(), l.getBlockZ()) != Material.AIR) back++;
		}
		return back;
	}
	@Test
	public void spectatorsCannotDropBuildOpenInventoriesOrHit()
	{
		// The red op is killed by the blue player and becomes a spectator. Dropping, placing,
		// breaking, opening the control panel and hitting are all stopped.
		String out = battle("Steve pickup STONE", "Steve die Alex", "wait 1", "Steve pickup STONE", "Steve drop", "Steve place 5 65 5", "Steve break 5 64 5", "Steve /control", "Steve hit Alex");
		assertLines(out, "[Steve] <BD Extended>You are a spectator you cannot drop items...", "[Steve] <BD Extended>You are a spectator you cannot brake or place blocks...", "[Steve] <BD Extended>You are a spectator you cannot brake or place blocks...");
		assertEquals(new ItemStack(Material.STONE), player("Steve").getItemInHand());
		assertEquals(Material.AIR, type(5, 65, 5));
		assertEquals(Material.GRASS, type(5, 64, 5));
		assertFalse(out.contains("[Steve] opens") || out.contains("[Alex] is hit"));
	}
	@Test
	public void breakingGlassIsAnnouncedAfterStart()
	{
		// A glass break before /start is not announced, one after it is. Splitting on the message
		// gives one more part than the number of times it appears.
		String out = start("join Steve op", "Steve /setdome", "Steve break 0 100 199", "Steve /start", "Steve break 0 100 -199");
		assertEquals(1, out.split("is breaking some glass").length - 1);
		assertTrue(out.contains("[all] <BD Extended>Steve is breaking some glass..."));
	}
}
