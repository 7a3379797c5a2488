package app.espionage;

import e.e.d.a0.a;

/**
 * This is a named subclass, so int[] is kept as a type argument for the getTyped read of
 * "holdings".
 */
public class EspionageIntArrayTypeToken extends a<int[]> {
	public EspionageIntArrayTypeToken(MassEspionageAllianceParser helper) {
	}
}
