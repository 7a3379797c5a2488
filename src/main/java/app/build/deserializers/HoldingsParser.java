package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Element adapter for the "holdings" array, delegating to TownHallParser.parseHoldingsItemEntity.
 */
public class HoldingsParser implements JsonParserHelper.ElementParser {

	public final TownHallParser parser;

	public HoldingsParser(TownHallParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(JsonElement element) {
		JsonObject obj = element.getAsJsonObject();
		return parser.parseHoldingsItemEntity(obj);
	}

}
