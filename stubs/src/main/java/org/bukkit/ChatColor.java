// Stand-in of the CraftBukkit 1.7 server (see README): chat colour and format codes.
package org.bukkit;

public enum ChatColor
{
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}
	// The section sign and the code, as the client reads it
	public String toString()
	{
		return "\u00A7" + code;
	}
	// The text without its colour and format codes
	public static String stripColor(String text)
	{
		return text == null ? null : text.replaceAll("\u00A7.", "");
	}
}
