/*
 * Captures HashMap<String, Integer> as a Gson type, read from this subclass's generic superclass.
 */
package app.commandcenter.simulator;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public class StringIntMapAdapterTypeToken extends TypeToken<HashMap<String, Integer>> {
	public StringIntMapAdapterTypeToken(RequirementsByFortessDeserializer helper) {}
}
