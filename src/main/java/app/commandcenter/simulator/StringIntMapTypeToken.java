/*
 * Gives Gson the HashMap<String, Integer> type captured through this subclass's generic
 * superclass.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class StringIntMapTypeToken extends TypeToken<HashMap<String, Integer>> {
	public StringIntMapTypeToken(SimulatorDeserializer helper) {}
}
