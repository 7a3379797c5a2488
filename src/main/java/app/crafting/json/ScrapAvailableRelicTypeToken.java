/*
 * Captures Relic as a reflective Type through TypeToken subclassing for
 * ScrapAvailableRelicReader's context call.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

@SuppressWarnings("unused")
public class ScrapAvailableRelicTypeToken extends TypeToken<Relic> {
	public ScrapAvailableRelicTypeToken(ScrapAvailableRelicReader reader) {
	}
}
