/*
 * Captures Relic as a reflective Type through Gson's TypeToken subclassing, so that
 * AvailableRelicReader can pass it to the context.
 */
package app.crafting.json;

import com.google.gson.reflect.TypeToken;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

@SuppressWarnings("unused")
public class AvailableRelicTypeToken extends TypeToken<Relic> {
	public AvailableRelicTypeToken(AvailableRelicReader reader) {
	}
}
