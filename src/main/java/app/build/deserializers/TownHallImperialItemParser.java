/*
 * Turns one ioItems element of the town-hall response into an ImperialItem by passing it to the
 * Gson deserialization context. Gson's ImperialItem adapter decides the result.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TownHallImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {

	public final JsonDeserializationContext context;

	public TownHallImperialItemParser(TownHallParser parser, JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public ImperialItem parse(JsonElement element) {
		return (ImperialItem) context.deserialize(element, ImperialItem.class);
	}
}
