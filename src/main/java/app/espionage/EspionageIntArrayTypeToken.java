/*
 * Supplies the int[] type to getTyped when reading alliance "holdings" values.
 */
package app.espionage;

import com.google.gson.reflect.TypeToken;

public class EspionageIntArrayTypeToken extends TypeToken<int[]> {
	public EspionageIntArrayTypeToken(MassEspionageAllianceParser helper) {
	}
}
