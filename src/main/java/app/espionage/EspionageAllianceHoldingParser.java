package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceHoldingEntity;

/**
 * Builds an EspionageAllianceHoldingEntity from flat top-level fields. Nothing nested is read.
 */
public class EspionageAllianceHoldingParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		EspionageAllianceHoldingEntity espionageAllianceHoldingEntity = new EspionageAllianceHoldingEntity();
		s posX = getPrimitive(jsonObject, "posX");
		// Absent coordinates become 0, so a missing posX or posY cannot be told apart from
		// position 0.
		espionageAllianceHoldingEntity.setPosX(posX != null ? posX.g() : 0);
		s posY = getPrimitive(jsonObject, "posY");
		espionageAllianceHoldingEntity.setPosY(posY != null ? posY.g() : 0);
		s missionId = getPrimitive(jsonObject, "missionId");
		espionageAllianceHoldingEntity.setMissionId(missionId != null ? missionId.g() : 0);
		s id = getPrimitive(jsonObject, "id");
		espionageAllianceHoldingEntity.setId(id != null ? id.g() : 0);
		s name = getPrimitive(jsonObject, "name");
		espionageAllianceHoldingEntity.setName(name != null ? name.k() : null);
		s distance = getPrimitive(jsonObject, "distance");
		espionageAllianceHoldingEntity.setDistance(distance != null ? distance.g() : 0);
		s spyCount = getPrimitive(jsonObject, "spyCount");
		espionageAllianceHoldingEntity.setSpyCount(spyCount != null ? spyCount.g() : 0);
		s spyState = getPrimitive(jsonObject, "spyState");
		espionageAllianceHoldingEntity.setSpyState(spyState != null ? spyState.g() : 0);
		s travelTime = getPrimitive(jsonObject, "travelTime");
		// travelTime and shortestTravelTime are each read from their own key, neither is derived
		// from distance here, and each defaults to 0.
		espionageAllianceHoldingEntity.setTravelTime(travelTime != null ? travelTime.g() : 0);
		s lastReportId = getPrimitive(jsonObject, "lastReportId");
		// lastReportId becomes 0 when absent, the same value as an explicit 0.
		espionageAllianceHoldingEntity.setLastReportId(lastReportId != null ? lastReportId.g() : 0);
		s shortestTravelTime = getPrimitive(jsonObject, "shortestTravelTime");
		espionageAllianceHoldingEntity.setShortestTravelTime(shortestTravelTime != null ? shortestTravelTime.g() : 0);
		return espionageAllianceHoldingEntity;
	}
}
