// Stand-in of the CraftBukkit 1.7 server (see README): its console start, which takes one line at a time.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Console
{
	public final Server server;
	private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
	private int read;

	// A console whose output is kept for run, with the plugin on the class path (as the tests start it)
	public Console(String build, File pluginsDir)
	{
		this(build, null, pluginsDir, null);
	}
	private Console(String build, File jar, File pluginsDir, OutputStream out)
	{
		server = new Server(build, jar, pluginsDir, new PrintStream(out == null ? captured : out, true));
	}
	// java -jar stubs.jar <v1_7_R3|v1_7_R1> <plugin jar>, then one line at a time until stop or the end of input
	public static void main(String[] args) throws IOException
	{
		Console console = new Console(args[0], new File(args[1]), new File("plugins"), new FileOutputStream(FileDescriptor.out));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (console.server.isRunning() && (line = in.readLine()) != null) console.line(line);
		console.server.shutdown();
	}
	// Runs the lines and gives back all that was printed since the last call
	public String run(String... lines)
	{
		for (String line : lines) line(line);
		String text = new String(captured.toByteArray(), read, captured.size() - read, StandardCharsets.UTF_8);
		read = captured.size();
		return text;
	}
	// Runs one console line; a line that starts with no keyword and no online player's name is a console command
	public void line(String line)
	{
		String[] w = line.trim().split(" +");
		try
		{
			switch (w[0])
			{
				case "": return;
				case "join": server.join(w[1], w.length > 2 && w[2].equals("op")); return;
				case "console": server.consoleCommand(line.trim().split(" +", 2)[1]); return;
				case "wait": server.tick(Integer.parseInt(w[1])); return;
				case "inv": server.print("[" + w[1] + "] " + player(w[1]).getInventory() + " holding " + player(w[1]).getItemInHand()); return;
				case "block": server.print(block(w, 1).toString()); return;
				case "entities": for (Entity e : server.getWorld().getEntities()) server.print(ChatColor.stripColor(e.toString())); return;
				case "explode": server.explode(block(w, 1).getLocation(), Float.parseFloat(w[4])); return;
			}
			Player p = server.getPlayerExact(w[0]);
			if (p == null)
			{
				server.consoleCommand(line.trim());
				return;
			}
			if (w[1].startsWith("/")) server.playerCommand(p, line.trim().split(" +", 2)[1]);
			else if (w[1].equals("say")) server.chat(p, line.trim().split(" +", 3)[2]);
			else if (w[1].equals("click")) click(p, Integer.parseInt(w[2]));
			else if (w[1].equals("hold")) p.getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
			else if (w[1].equals("move")) move(p, new Location(server.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]), p.getLocation().getYaw(), p.getLocation().getPitch()));
			else if (w[1].equals("place")) place(p, block(w, 2));
			else if (w[1].equals("break")) breakBlock(p, block(w, 2));
			else if (w[1].equals("use")) server.callEvent(new PlayerInteractEvent(p, w[2].equals("left") ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
			else if (w[1].equals("throw")) throwAt(p, player(w[2]));
			else if (w[1].equals("hit")) hit(p, player(w[2]));
			else if (w[1].equals("drop")) drop(p);
			else if (w[1].equals("pickup")) pickup(p, new ItemStack(Material.valueOf(w[2])));
			else if (w[1].equals("die")) server.die(p, w.length > 2 ? player(w[2]) : null);
			else if (w[1].equals("respawn")) server.respawn(p);
			else throw new IllegalArgumentException("unknown line");
		}
		catch (RuntimeException | ReflectiveOperationException e)
		{
			server.print("bad line: " + line + " (" + e.getMessage() + ")");
		}
	}
	private Player player(String name)
	{
		Player player = server.getPlayerExact(name);
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}
	private Block block(String[] w, int from)
	{
		return server.getWorld().getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}
	// One item less in the player's hand
	private static void take(Player p)
	{
		ItemStack hand = p.getItemInHand();
		if (hand.getAmount() > 1) hand.setAmount(hand.getAmount() - 1);
		else p.getInventory().setItemInHand(null);
	}
	// Clicks a slot of the open inventory; unless the click is cancelled the item leaves the slot
	private void click(Player p, int slot)
	{
		Inventory open = p.getOpenInventory();
		if (open == null) throw new IllegalArgumentException(p.getName() + " has no inventory open");
		if (!server.callEvent(new InventoryClickEvent(open, p, slot)).isCancelled()) open.setItem(slot, null);
	}
	// PlayerMoveEvent; the player stays if it is cancelled or stands where a handler teleported him
	private void move(Player p, Location to)
	{
		Location from = p.getLocation();
		int teleports = p.getTeleports();
		PlayerMoveEvent event = server.callEvent(new PlayerMoveEvent(p, from, to));
		if (event.isCancelled()) p.teleport(from);
		else if (p.getTeleports() == teleports) p.teleport(event.getTo());
		server.print("[" + p.getName() + "] stands at " + p.getLocation());
	}
	// The held block is set there, and taken back if BlockPlaceEvent is cancelled
	private void place(Player p, Block block)
	{
		Material held = p.getItemInHand().getType();
		if (held == Material.AIR) throw new IllegalArgumentException(p.getName() + " holds nothing");
		BlockState before = block.getState();
		block.setType(held);
		block.setData((byte) 0);
		if (!server.callEvent(new BlockPlaceEvent(block, p)).isCancelled()) take(p);
		else
		{
			block.setType(before.getType());
			block.setData(before.getRawData());
		}
	}
	// BlockBreakEvent; unless it is cancelled the block turns to air
	private void breakBlock(Player p, Block block)
	{
		if (!server.callEvent(new BlockBreakEvent(block, p)).isCancelled()) block.setType(Material.AIR);
	}
	// The held snowball flies (ProjectileLaunchEvent) and hits the other player
	private void throwAt(Player p, Player target)
	{
		if (p.getItemInHand().getType() != Material.SNOW_BALL) throw new IllegalArgumentException(p.getName() + " holds no snowball");
		Snowball ball = server.getWorld().addEntity(new Snowball(p));
		if (!server.callEvent(new ProjectileLaunchEvent(ball)).isCancelled())
		{
			take(p);
			hit(ball, target);
		}
		ball.remove();
	}
	// EntityDamageByEntityEvent; unless it is cancelled the player is hurt
	private void hit(Entity damager, Player target)
	{
		if (!server.callEvent(new EntityDamageByEntityEvent(damager, target)).isCancelled()) server.print("[" + target.getName() + "] is hit");
	}
	// PlayerDropItemEvent; unless it is cancelled the held stack leaves the hand
	private void drop(Player p)
	{
		ItemStack hand = p.getItemInHand();
		if (hand.getType() == Material.AIR) throw new IllegalArgumentException(p.getName() + " holds nothing");
		if (server.callEvent(new PlayerDropItemEvent(p, hand.clone())).isCancelled()) return;
		p.getInventory().setItemInHand(null);
		server.print("[" + p.getName() + "] drops " + hand);
	}
	// PlayerPickupItemEvent, if the player can pick items up; unless it is cancelled the item goes into the inventory
	private void pickup(Player p, ItemStack item)
	{
		if (p.getCanPickupItems() && !server.callEvent(new PlayerPickupItemEvent(p, item)).isCancelled()) p.getInventory().addItem(item);
	}
}
