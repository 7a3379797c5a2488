/*
 * Builds a PoliticsInfluenceRangeEntity from four values: currentLordsOfRealm as a string,
 * lordsFor and allianceRelationId as ints, and the alliances array, which
 * AlliancesItemDeserializer parses element by element.
 */
package app.politics.influencerange;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;

public class InfluenceRangeParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		PoliticsInfluenceRangeEntity influenceRangeEntity = new PoliticsInfluenceRangeEntity();

		JsonPrimitive currentLordsOfRealm = getPrimitive(response, "currentLordsOfRealm");
		// A null from getPrimitive keeps this string null, and both ints below fall back to 0 in
		// the same case, so an absent relation id also reads as 0.
		influenceRangeEntity.setCurrentLordsOfRealm(currentLordsOfRealm == null ? null
				: currentLordsOfRealm.getAsString());

		JsonPrimitive lordsFor = getPrimitive(response, "lordsFor");
		influenceRangeEntity.setLordsFor(lordsFor == null ? 0 : lordsFor.getAsInt());

		JsonPrimitive allianceRelationId = getPrimitive(response, "allianceRelationId");
		influenceRangeEntity.setAllianceRelationId(allianceRelationId == null ? 0 : allianceRelationId.getAsInt());

		PoliticsInfluenceRangeEntity.AlliancesItem[] alliances = parseTypedArray(response, "alliances", new AlliancesItemDeserializer(this));
		influenceRangeEntity.setAlliances(alliances);

		return influenceRangeEntity;
	}
}
