/*
 * Adapts one element of the town-hall holdings array into a HoldingsItem via
 * TownHallParser.parseHoldingsItemEntity, which also parses that holding's own queue.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class HoldingsParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity.HoldingsItem> {

	public final TownHallParser parser;

	public HoldingsParser(TownHallParser parser) {
		this.parser = parser;
	}

	@Override
	public org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity.HoldingsItem parse(JsonElement element) {
		// A non-object element makes Gson throw IllegalStateException.
		JsonObject holdingJson = element.getAsJsonObject();
		return parser.parseHoldingsItemEntity(holdingJson);
	}

}
