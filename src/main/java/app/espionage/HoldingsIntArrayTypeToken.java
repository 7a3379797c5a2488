/*
 * Supplies the int[] type to getTyped when reading player "holdings" values.
 */
package app.espionage;

import com.google.gson.reflect.TypeToken;

public class HoldingsIntArrayTypeToken extends TypeToken<int[]> {
	public HoldingsIntArrayTypeToken(MassEspionagePlayerParser helper) {}
}
