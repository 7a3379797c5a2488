package app.commandcenter.simulator;

import java.util.HashMap;

import e.e.d.a0.a;

/**
 * This captures HashMap<String, Integer> the same way as StringIntMapTypeToken, but is built from
 * RequirementsByFortessDeserializer.
 */
public class StringIntMapAdapterTypeToken extends a<HashMap<String, Integer>> {
	public StringIntMapAdapterTypeToken(RequirementsByFortessDeserializer helper) {}
}
