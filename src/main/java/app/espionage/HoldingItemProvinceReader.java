/*
 * Lets SendSpiesProvinceParser map each "holdings" element to a HoldingItem. Each element goes to
 * that parser's deserializeValue with the Gson deserialization context of the createEntity call
 * that created this reader.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public class HoldingItemProvinceReader implements ElementParser<HoldingItem> {
	public final SendSpiesProvinceParser parser;
	/**
	 * Holds the context of one createEntity call, since SendSpiesProvinceParser builds a new
	 * reader each time.
	 */
	public final JsonDeserializationContext context;

	public HoldingItemProvinceReader(SendSpiesProvinceParser parser, JsonDeserializationContext deserializationContext) {
		this.parser = parser;
		this.context = deserializationContext;
	}

	@Override
	public HoldingItem parse(JsonElement jsonElement) {
		return parser.deserializeValue(context, jsonElement, HoldingItem.class);
	}
}
