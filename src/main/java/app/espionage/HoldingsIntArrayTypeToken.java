package app.espionage;

import e.e.d.a0.a;

/**
 * This is a named subclass, so int[] is kept as a type argument for the getTyped read of player
 * "holdings".
 */
public class HoldingsIntArrayTypeToken extends a<int[]> {
	public HoldingsIntArrayTypeToken(MassEspionagePlayerParser helper) {}
}
