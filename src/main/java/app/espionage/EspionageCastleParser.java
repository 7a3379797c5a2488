/*
 * Builds an EspionageCastleEntity from one response object. Scalar keys are read through
 * getPrimitive, with 0 or null when it returns null. "holding" goes through deserializeValue as a
 * HoldingItem, "missions" through MissionParser into a fresh list, and "castles" through
 * CastleParser. Both child parsers are created inside the call because they hold this parser and
 * this call's deserialization context. Each key is read on its own, so the order of the blocks
 * carries no meaning.
 */
package app.espionage;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class EspionageCastleParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(final JsonObject vo, final Type fieldType, final JsonDeserializationContext context) {
		EspionageCastleEntity espionageCastleEntity = new EspionageCastleEntity();
		JsonPrimitive id = getPrimitive(vo, "allianceId");
		// An absent allianceId becomes 0, the same value as a real id of 0.
		espionageCastleEntity.setAllianceId(id != null ? id.getAsInt() : 0);

		JsonPrimitive allianceName = getPrimitive(vo, "allianceName");
		espionageCastleEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);

		JsonPrimitive espionageLevel = getPrimitive(vo, "espionageLevel");
		espionageCastleEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);

		JsonPrimitive spyCount = getPrimitive(vo, "spyCount");
		espionageCastleEntity.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);

		// Gson's JsonObject.get returns null when "holding" is missing, and that null is passed on
		// unchanged to deserializeValue.
		espionageCastleEntity.setHolding(deserializeValue(context, vo.get("holding"), HoldingItem.class));

		JsonPrimitive espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
		espionageCastleEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);

		JsonPrimitive espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
		espionageCastleEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);

		JsonPrimitive spyMissionId = getPrimitive(vo, "spyMissionId");
		espionageCastleEntity.setSpyMissionId(spyMissionId != null ? spyMissionId.getAsInt() : 0);

		// The list is created here and filled in place by parseCollection, so setMissions receives
		// a non-null list even when no mission element is added.
		ArrayList<SpyMission> spyMissions = new ArrayList<SpyMission>();
		parseCollection(vo, "missions", new MissionParser(this, context), spyMissions);
		espionageCastleEntity.setMissions(spyMissions);

		JsonPrimitive minTime = getPrimitive(vo, "shortestTravelTime");
		// shortestTravelTime and alliancePoints are read with getAsLong, unlike the int fields, so
		// a value such as 3000000000 (above 2147483647) keeps its full size.
		espionageCastleEntity.setShortestTravelTime(minTime != null ? minTime.getAsLong() : 0L);

		espionageCastleEntity.setCastles(parseTypedArray(vo, "castles", new CastleParser(this)));

		JsonPrimitive alliancePoints = getPrimitive(vo, "alliancePoints");
		espionageCastleEntity.setAlliancePoints(alliancePoints != null ? alliancePoints.getAsLong() : 0L);

		return espionageCastleEntity;
	}
}
