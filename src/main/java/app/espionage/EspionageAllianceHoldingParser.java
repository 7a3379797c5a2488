/*
 * Maps a response object onto an EspionageAllianceHoldingEntity: position, mission, identity,
 * distance, spy and timing values, all read as ints except the name. Each key is looked up on its
 * own through getPrimitive, so a missing key leaves that field at 0, or the name at null, without
 * affecting the rest.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceHoldingEntity;

public class EspionageAllianceHoldingParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		EspionageAllianceHoldingEntity espionageAllianceHoldingEntity = new EspionageAllianceHoldingEntity();
		JsonPrimitive posX = getPrimitive(jsonObject, "posX");
		// A numeric string such as "12" also parses to 12, because getAsInt falls back to parsing
		// the string.
		espionageAllianceHoldingEntity.setPosX(posX != null ? posX.getAsInt() : 0);
		JsonPrimitive posY = getPrimitive(jsonObject, "posY");
		espionageAllianceHoldingEntity.setPosY(posY != null ? posY.getAsInt() : 0);
		JsonPrimitive missionId = getPrimitive(jsonObject, "missionId");
		espionageAllianceHoldingEntity.setMissionId(missionId != null ? missionId.getAsInt() : 0);
		JsonPrimitive id = getPrimitive(jsonObject, "id");
		// The id is read as an int here; a non-numeric string throws NumberFormatException instead
		// of defaulting to 0.
		espionageAllianceHoldingEntity.setId(id != null ? id.getAsInt() : 0);
		JsonPrimitive name = getPrimitive(jsonObject, "name");
		espionageAllianceHoldingEntity.setName(name != null ? name.getAsString() : null);
		JsonPrimitive distance = getPrimitive(jsonObject, "distance");
		espionageAllianceHoldingEntity.setDistance(distance != null ? distance.getAsInt() : 0);
		JsonPrimitive spyCount = getPrimitive(jsonObject, "spyCount");
		espionageAllianceHoldingEntity.setSpyCount(spyCount != null ? spyCount.getAsInt() : 0);
		JsonPrimitive spyState = getPrimitive(jsonObject, "spyState");
		espionageAllianceHoldingEntity.setSpyState(spyState != null ? spyState.getAsInt() : 0);
		JsonPrimitive travelTime = getPrimitive(jsonObject, "travelTime");
		espionageAllianceHoldingEntity.setTravelTime(travelTime != null ? travelTime.getAsInt() : 0);
		JsonPrimitive lastReportId = getPrimitive(jsonObject, "lastReportId");
		// A lastReportId of 0 results both when the key is missing and when it is sent as 0.
		espionageAllianceHoldingEntity.setLastReportId(lastReportId != null ? lastReportId.getAsInt() : 0);
		JsonPrimitive shortestTravelTime = getPrimitive(jsonObject, "shortestTravelTime");
		// Both travel times are ints, so a fractional value such as 90.5 is cut to 90.
		espionageAllianceHoldingEntity.setShortestTravelTime(shortestTravelTime != null ? shortestTravelTime.getAsInt() : 0);
		return espionageAllianceHoldingEntity;
	}
}
