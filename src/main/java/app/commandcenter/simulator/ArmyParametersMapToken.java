/*
 * Subclassing keeps HashMap<String, Integer> past erasure, so army parameters convert as that map.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class ArmyParametersMapToken extends TypeToken<HashMap<String, Integer>> {
}
