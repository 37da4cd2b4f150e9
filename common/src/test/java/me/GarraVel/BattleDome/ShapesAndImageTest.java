/*
 * Tests the shape and image helpers without a server. Shapes are compared as sets of "x y z"
 * strings, and the image test records the lines sent to a Player subclass.
 */
package me.GarraVel.BattleDome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ShapesAndImageTest
{
	/**
	 * Comparing coordinate strings in a set ignores list order and duplicates and does not depend
	 * on Location having an equals.
	 */
	private static Set<String> blocks(List<Location> locations)
	{
		Set<String> blocks = new HashSet<String>();
		for (Location l : locations) blocks.add(l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
		return blocks;
	}
	@Test
	public void spheresAreSolidOrHollowAroundTheCentreBlock()
	{
		// The fractional centre checks flooring: -3.5 becomes block -4, not -3 as truncation would
		// give.
		Location centre = new Location(null, 10.7, 64.2, -3.5);
		Set<String> solid = blocks(Sphere.generateSphere(centre, 2, false));
		Set<String> hollow = blocks(Sphere.generateSphere(centre, 2, true));
		assertEquals(27, solid.size());
		assertTrue(solid.contains("10 64 -4") && solid.contains("11 65 -3") && !solid.contains("12 64 -4"));
		assertEquals(26, hollow.size());
		solid.remove("10 64 -4");
		assertEquals(solid, hollow);
	}
	@Test
	public void cuboidsHoldEveryBlockBetweenTheCorners()
	{
		// The corners are given with the larger coordinates first, so the min/max handling is
		// exercised.
		Set<String> cuboid = blocks(Sphere.getCuboid(new Location(null, 2, 70, 5), new Location(null, -1, 68, 5)));
		assertEquals(12, cuboid.size());
		assertTrue(cuboid.contains("2 70 5") && cuboid.contains("-1 68 5"));
	}
	@Test
	public void cylindersAreOnlyTheirWall()
	{
		Set<String> wall = blocks(Sphere.getCylinder(new Location(null, 0, 10, 0), 3, 2));
		assertEquals(32, wall.size());
		// "0 12 2" lies one above the two-block height, and "3 10 0" sits at squared distance 9,
		// just outside radius 3.
		assertTrue(wall.contains("2 10 2") && wall.contains("0 11 -2") && !wall.contains("1 10 1") && !wall.contains("0 12 2") && !wall.contains("3 10 0"));
	}
	@Test
	public void imagesTurnIntoLinesOfTheNearestColoursWithTheirTexts()
	{
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		int[] pixels = { 0x000000, 0xFFFFFF, 0xFF5050, 0x0000A0 };
		// Sets pixels (0,0), (2,0), (0,2) and (2,2) and leaves the rest black. With height 2 the
		// width is 4×2/4 = 2, so sampling reads x and y 0 and 2, exactly these pixels.
		for (int i = 0; i < 4; i++) image.setRGB(i % 2 * 2, i / 2 * 2, pixels[i]);
		final List<String> sent = new ArrayList<String>();
		Player player = new Player("Steve", false, new Location(null, 0, 0, 0))
		{
			public void sendMessage(String message)
			{
				sent.add(message);
			}
		};
		ImageMessage message = new ImageMessage(image, 2, ImageChar.DARK_SHADE.getChar());
		// appendText returns the same object; "three" has no line to go on and is dropped.
		assertSame(message, message.appendText("one", "two", "three"));
		message.sendToPlayer(player);
		// 0xFF5050 is nearest RED 0xFF5555 (squared distance 50), giving §c, and 0x0000A0 is
		// nearest DARK_BLUE 0x0000AA (100), giving §1.
		assertEquals("\u00A70\u2593\u00A7f\u2593 one", sent.get(0));
		assertEquals("\u00A7c\u2593\u00A71\u2593 two", sent.get(1));
		assertEquals(2, sent.size());
	}
}
