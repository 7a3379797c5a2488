/*
 * Deserializes each array element into an ImperialItem through the Gson context, and returns null
 * for every element when no context was supplied. SendMeldeNorParser uses it for its ioItems
 * array.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemOrNullReader implements JsonParserHelper.ElementParser<ImperialItem> {

	public final JsonDeserializationContext context;

	public ImperialItemOrNullReader(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public ImperialItem parse(JsonElement json) {
		if (context == null) {
			return null;
		}
		return context.deserialize(json, ImperialItem.class);
	}
}
