/*
 * Lets EspionageParser map each "holdings" element to a HoldingItem. Each element is passed to
 * that parser's deserializeValue with the Gson context of the createEntity call that built this
 * reader.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public class HoldingItemReader implements ElementParser<HoldingItem> {
	public final EspionageParser parser;
	/**
	 * Belongs to a single createEntity call, because EspionageParser creates a fresh reader on
	 * every call.
	 */
	public final JsonDeserializationContext context;

	public HoldingItemReader(EspionageParser parser, JsonDeserializationContext deserializationContext) {
		this.parser = parser;
		this.context = deserializationContext;
	}

	@Override
	public HoldingItem parse(JsonElement jsonElement) {
		return parser.deserializeValue(context, jsonElement, HoldingItem.class);
	}
}
