package me.GarraVel.BattleDome;

import java.awt.image.BufferedImage;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ImageMessage
{
	/**
	 * The sixteen chat colours and the RGB values the game client draws them in.
	 */
	private static final ChatColor[] colours = { ChatColor.BLACK, ChatColor.DARK_BLUE, ChatColor.DARK_GREEN, ChatColor.DARK_AQUA, ChatColor.DARK_RED, ChatColor.DARK_PURPLE, ChatColor.GOLD, ChatColor.GRAY, ChatColor.DARK_GRAY, ChatColor.BLUE, ChatColor.GREEN, ChatColor.AQUA, ChatColor.RED, ChatColor.LIGHT_PURPLE, ChatColor.YELLOW, ChatColor.WHITE };
	private static final int[] rgb = { 0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA, 0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF };
	private String[] lines;

	// Turns the image into height lines of c, each pixel in the nearest chat colour
	public ImageMessage(BufferedImage image, int height, char c)
	{
		int width = Math.max(1, image.getWidth() * height / image.getHeight());
		this.lines = new String[height];
		for (int y = 0; y < height; y++)
		{
			StringBuilder line = new StringBuilder();
			for (int x = 0; x < width; x++)
			{
				line.append(nearest(image.getRGB(x * image.getWidth() / width, y * image.getHeight() / height))).append(c);
			}
			this.lines[y] = line.toString();
		}
	}
	// The chat colour closest to the pixel
	private static ChatColor nearest(int pixel)
	{
		int best = 0;
		for (int i = 1; i < rgb.length; i++)
		{
			if (distance(pixel, rgb[i]) < distance(pixel, rgb[best]))
			{
				best = i;
			}
		}
		return colours[best];
	}
	// How far apart two colours are
	private static int distance(int a, int b)
	{
		int red = (a >> 16 & 0xFF) - (b >> 16 & 0xFF);
		int green = (a >> 8 & 0xFF) - (b >> 8 & 0xFF);
		int blue = (a & 0xFF) - (b & 0xFF);
		return red * red + green * green + blue * blue;
	}
	// Puts one text behind each line, from the top
	public ImageMessage appendText(String... text)
	{
		for (int i = 0; i < this.lines.length && i < text.length; i++)
		{
			this.lines[i] += " " + text[i];
		}
		return this;
	}
	// Sends the lines to the player
	public void sendToPlayer(Player player)
	{
		for (String line : this.lines)
		{
			player.sendMessage(line);
		}
	}
}
