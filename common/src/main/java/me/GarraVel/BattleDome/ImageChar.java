package me.GarraVel.BattleDome;

public enum ImageChar
{
	DARK_SHADE('\u2593');

	private char c;

	ImageChar(char c)
	{
		this.c = c;
	}
	// The character the image is drawn with
	public char getChar()
	{
		return this.c;
	}
}
