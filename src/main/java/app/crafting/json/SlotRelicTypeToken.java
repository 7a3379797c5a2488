/*
 * Captures Relic as a Type for SlotReader's context call that reads a slot's relic.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

@SuppressWarnings("unused")
public class SlotRelicTypeToken extends TypeToken<Relic> {
	public SlotRelicTypeToken(RelicsDeserializer relicsDeserializer) {
	}
}
