/*
 * Lets SendSpiesNpcParser map each "holdings" element to a HoldingItem. Each element is handed to
 * that parser's deserializeValue together with the Gson context of the createEntity call that
 * built this instance.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public class HoldingItemParser implements ElementParser<HoldingItem> {
	public final SendSpiesNpcParser parser;
	/**
	 * This is the context of the createEntity call that created the instance; a new instance is
	 * made for each call.
	 */
	public final JsonDeserializationContext context;

	public HoldingItemParser(SendSpiesNpcParser parser, JsonDeserializationContext deserializationContext) {
		this.parser = parser;
		this.context = deserializationContext;
	}

	@Override
	public HoldingItem parse(JsonElement jsonElement) {
		return parser.deserializeValue(context, jsonElement, HoldingItem.class);
	}
}
