/*
 * Reads one alliance entry of the influence-range response into an AlliancesItem (name, share
 * percent, castle count and id) via the getPrimitive helper of the owning InfluenceRangeParser.
 */
package app.politics.influencerange;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;

public class AlliancesItemDeserializer implements JsonParserHelper.ElementParser<PoliticsInfluenceRangeEntity.AlliancesItem> {
	public final InfluenceRangeParser parser;

	public AlliancesItemDeserializer(InfluenceRangeParser parser) {
		this.parser = parser;
	}

	@Override
	public PoliticsInfluenceRangeEntity.AlliancesItem parse(JsonElement element) {
		// Gson throws IllegalStateException here if the element is not a JSON object.
		JsonObject object = element.getAsJsonObject();

		JsonPrimitive name = parser.getPrimitive(object, "name");
		JsonPrimitive percent = parser.getPrimitive(object, "percent");
		JsonPrimitive castles = parser.getPrimitive(object, "castles");
		// The JSON key is "id", but the value is stored with setAllianceId.
		JsonPrimitive allianceId = parser.getPrimitive(object, "id");

		PoliticsInfluenceRangeEntity.AlliancesItem alliancesItem = new PoliticsInfluenceRangeEntity.AlliancesItem();

		alliancesItem.setName(name == null ? null : name.getAsString());

		// percent is read as a double so fractional shares survive, e.g. 12.5 stays 12.5, while
		// castles and id go through getAsInt.
		alliancesItem.setPercent(percent == null ? 0 : percent.getAsDouble());

		alliancesItem.setCastles(castles == null ? 0 : castles.getAsInt());

		alliancesItem.setAllianceId(allianceId == null ? 0 : allianceId.getAsInt());

		return alliancesItem;
	}
}
