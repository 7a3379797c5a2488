/*
 * Element parser for ioItems that reads no fields itself. Each non-null element is handed to the
 * Gson deserialization context as an ImperialItem, so whatever deserializer the context has for
 * that type does the work. A null element yields null.
 */
package app.dailyquests.adapters;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemAdapter implements JsonParserHelper.ElementParser<ImperialItem> {
	public final JsonDeserializationContext context;

	public ImperialItemAdapter(DailyQuestsAdapter adapter, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public ImperialItem parse(JsonElement jsonElement) {
		return jsonElement != null
				? (ImperialItem) context.deserialize(jsonElement, ImperialItem.class)
				: null;
	}
}
