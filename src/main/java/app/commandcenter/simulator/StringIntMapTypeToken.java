package app.commandcenter.simulator;

import java.util.HashMap;

import e.e.d.a0.a;

/**
 * This is a named subclass, so HashMap<String, Integer> stays readable by reflection as the
 * supertype's type argument.
 */
public class StringIntMapTypeToken extends a<HashMap<String, Integer>> {
	public StringIntMapTypeToken(SimulatorDeserializer helper) {}
}
