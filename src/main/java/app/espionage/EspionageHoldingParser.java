/*
 * Element parser that turns each holdings entry into a HoldingItem by passing it back to the Gson
 * deserialization context, rather than reading fields itself.
 */
package app.espionage;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public class EspionageHoldingParser implements JsonParserHelper.ElementParser<HoldingItem> {
	/**
	 * Context from the enclosing createEntity call; each parse goes through it.
	 */
	public final JsonDeserializationContext context;

	public EspionageHoldingParser(EspionageAllianceParser helper, JsonDeserializationContext jsonDeserializationContext) {
		context = jsonDeserializationContext;
	}

	@Override
	public HoldingItem parse(JsonElement jsonElement) {
		// A null element returns null.
		if (jsonElement == null) return null;
		// Deserializes through the Gson instance that backs the deserialization context
		return (HoldingItem) context.deserialize(jsonElement, HoldingItem.class);
	}
}
