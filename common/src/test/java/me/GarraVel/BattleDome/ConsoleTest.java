/*
 * Base for JUnit tests that boot a console-driven server for the build a subclass names, feed it
 * scripted lines, and check the printed text and the world. start must come before run, type or
 * the food check, since it creates the console those use. Each test gets its own temporary folder
 * as the plugin data root, which config() points into. assertLines and serveImage are static and
 * need no console.
 */
package me.GarraVel.BattleDome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.Console;

public abstract class ConsoleTest
{
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards, so config files
	 * written by one test are not seen by the next.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	protected Console console;

	// The CraftBukkit build the part runs on
	protected abstract String build();

	// Starts the stand-in server with the part's plugin and runs the lines
	protected String start(String... lines)
	{
		// Replaces any earlier console, so a second start in the same test begins again on the
		// same folder.
		console = new Console(build(), dir.getRoot());
		return console.run(lines);
	}
	protected String run(String... lines)
	{
		return console.run(lines);
	}
	protected Player player(String name)
	{
		// Gives null when no online player has exactly that name.
		return Bukkit.getPlayerExact(name);
	}
	protected Material type(int x, int y, int z)
	{
		return console.server.getWorld().getBlockAt(x, y, z).getType();
	}
	protected Path config()
	{
		return dir.getRoot().toPath().resolve("BattleDome/config.yml");
	}
	// Four players each take one of the four food packages after its prefix, and none gets a second
	protected void assertFoodPackages(String prefix)
	{
		// Player Pi clicks slots[i], so P0 takes the first package and P3 the fourth; slots and
		// packages must stay aligned by index.
		int[] slots = { 0, 3, 5, 8 };
		ItemStack[][] packages = { { new ItemStack(Material.PORK, 25) }, { new ItemStack(Material.RAW_BEEF, 15), new ItemStack(Material.LEATHER, 20) }, { new ItemStack(Material.RAW_CHICKEN, 15), new ItemStack(Material.FEATHER, 20) }, { new ItemStack(Material.RAW_FISH, 15), new ItemStack(Material.FISHING_ROD, 3) } };
		for (int i = 0; i < 4; i++)
		{
			String p = "P" + i;
			// The second /food must print the "used" message with the prefix, which proves a
			// player cannot take a second package. assertLines also checks that open, close and
			// used come in that order.
			assertLines(run("join " + p, p + " /food", p + " click " + slots[i], p + " /food"), "[" + p + "] opens Food selection...", "[" + p + "] closes Food selection...", "[" + p + "] " + prefix + "You have used your food package...");
			List<ItemStack> items = Arrays.asList(player(p).getInventory().getContents());
			// Slot 0 holds 30 experience bottles whatever the package; the package items follow
			// from slot 1 in order, so package 1 puts beef in slot 1 and leather in slot 2.
			assertEquals(new ItemStack(Material.EXP_BOTTLE, 30), items.get(0));
			assertEquals(Arrays.asList(packages[i]), items.subList(1, packages[i].length + 1));
		}
	}
	// Each line was printed, in this order
	protected static void assertLines(String out, String... lines)
	{
		int at = 0;
		for (String line : lines)
		{
			// Searching from the end of the previous match enforces the order and lets other
			// output sit between expected lines. A line that appears only before an earlier match
			// fails.
			int found = out.indexOf(line, at);
			assertTrue("no " + line + " in\n" + out, found >= 0);
			// Moving past the whole match stops one occurrence from satisfying two identical
			// expected lines.
			at = found + line.length();
		}
	}
	// Serves a red 8 x 8 PNG for every URL through an HTTP proxy on this machine
	protected static void serveImage() throws IOException
	{
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, 0xFF0000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		// Port 0 lets the system choose a free port, which is read back below for the proxy
		// setting.
		HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		proxy.createContext("/", exchange ->
		{
			// The same PNG bytes and exact length are sent whatever path is asked for.
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		proxy.start();
		// These JVM-wide properties make http URLs opened later through the JDK's URL connections
		// go to this server, so any image URL yields the red square.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
	}
}
