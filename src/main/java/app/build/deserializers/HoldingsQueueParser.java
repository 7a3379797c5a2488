package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Element adapter for each holding's "queue" array, delegating to
 * TownHallParser.parseHoldingsQueueItemEntity.
 */
public class HoldingsQueueParser implements JsonParserHelper.ElementParser {

	public final TownHallParser parser;

	public HoldingsQueueParser(TownHallParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable parse(JsonElement element) {
		JsonObject obj = element.getAsJsonObject();
		return parser.parseHoldingsQueueItemEntity(obj);
	}

}
