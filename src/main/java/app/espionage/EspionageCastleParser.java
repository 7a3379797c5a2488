package app.espionage;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

/**
 * Parses the espionage view of an alliance castle. Every scalar key is optional and defaults to 0,
 * 0L or null.
 */
public class EspionageCastleParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(final r vo, final Type fieldType, final n context) {
		EspionageCastleEntity espionageCastleEntity = new EspionageCastleEntity();
		s id = getPrimitive(vo, "allianceId");
		espionageCastleEntity.setAllianceId(id != null ? id.g() : 0);

		s allianceName = getPrimitive(vo, "allianceName");
		espionageCastleEntity.setAllianceName(allianceName != null ? allianceName.k() : null);

		s espionageLevel = getPrimitive(vo, "espionageLevel");
		espionageCastleEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);

		s spyCount = getPrimitive(vo, "spyCount");
		espionageCastleEntity.setSpyCount(spyCount != null ? spyCount.g() : 0);

		// Holdings are read from the key "holding" as written. They are handed to the context by
		// type, not parsed element by element.
		espionageCastleEntity.setHoldings(deserializeValue(context, vo.o("holding"), HoldingItem.class));

		s espionageLevelOwn = getPrimitive(vo, "espionageLevelOwn");
		espionageCastleEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);

		s espionageLevelAlliance = getPrimitive(vo, "espionageLevelAlliance");
		espionageCastleEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);

		s spyMissionId = getPrimitive(vo, "spyMissionId");
		espionageCastleEntity.setSpyMissionId(spyMissionId != null ? spyMissionId.g() : 0);

		// The list is created here and filled in place, so the entity gets a list instance even
		// when no missions are added.
		ArrayList<SpyMission> spyMissions = new ArrayList<SpyMission>();
		fillCollection(vo, "missions", new MissionParser(this, context), spyMissions);
		espionageCastleEntity.setMissions(spyMissions);

		s minTime = getPrimitive(vo, "shortestTravelTime");
		// Travel time and alliance points default to 0L, unlike the counters above, which default
		// to 0.
		espionageCastleEntity.setShortestTravelTime(minTime != null ? minTime.m() : 0L);

		espionageCastleEntity.setCastles(parseTypedArray(vo, "castles", new CastleParser(this)));

		s alliancePoints = getPrimitive(vo, "alliancePoints");
		espionageCastleEntity.setAlliancePoints(alliancePoints != null ? alliancePoints.m() : 0L);

		return espionageCastleEntity;
	}
}
