// Stand-in of the CraftBukkit 1.7 server (see README): a firework burst, built and compared by value.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect
{
	public enum Type
	{
		BALL, BALL_LARGE
	}

	private final Type type;
	private final List<Color> colors;
	private final List<Color> fades;
	private final boolean trail;

	private FireworkEffect(Builder b)
	{
		type = b.type;
		colors = b.colors;
		fades = b.fades;
		trail = b.trail;
	}
	// A new builder of a small ball
	public static Builder builder()
	{
		return new Builder();
	}
	public boolean equals(Object o) { return o instanceof FireworkEffect && toString().equals(o.toString()); }
	public int hashCode() { return toString().hashCode(); }
	public String toString() { return type + " " + colors + " fade " + fades + (trail ? " trail" : ""); }

	public static final class Builder
	{
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fades = new ArrayList<Color>();
		private boolean trail;

		public Builder with(Type type) { this.type = type; return this; }
		public Builder withColor(Color color) { colors.add(color); return this; }
		public Builder withFade(Color color) { fades.add(color); return this; }
		public Builder withTrail() { trail = true; return this; }
		/**
		 * Building with no colour succeeds here, unlike Bukkit, which throws; the effect also
		 * shares the builder's lists instead of copying them.
		 */
		public FireworkEffect build() { return new FireworkEffect(this); }
	}
}
