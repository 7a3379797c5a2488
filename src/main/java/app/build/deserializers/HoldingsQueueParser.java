/*
 * Adapts one element of a holding's queue array into a queue item by delegating to
 * TownHallParser.parseHoldingsQueueItemEntity. parseHoldingsItemEntity creates one for each
 * holding.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class HoldingsQueueParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity.HoldingsItem.QueueItem> {

	public final TownHallParser parser;

	public HoldingsQueueParser(TownHallParser parser) {
		this.parser = parser;
	}

	@Override
	public org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity.HoldingsItem.QueueItem parse(JsonElement element) {
		// Throws IllegalStateException from Gson if the entry is not an object.
		JsonObject queueItemJson = element.getAsJsonObject();
		return parser.parseHoldingsQueueItemEntity(queueItemJson);
	}

}
