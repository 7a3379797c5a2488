package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;

/**
 * Builds an EspionageAllianceEntity. Absent scalars become 0, null or false, so a missing
 * canMassInfiltrate reads as false.
 */
public class EspionageAllianceParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		EspionageAllianceEntity espionageAllianceEntity = new EspionageAllianceEntity();
		s allianceId = getPrimitive(jsonObject, "allianceId");
		espionageAllianceEntity.setAllianceId(allianceId != null ? allianceId.g() : 0);
		s allianceName = getPrimitive(jsonObject, "allianceName");
		espionageAllianceEntity.setAllianceName(allianceName != null ? allianceName.k() : null);
		s haveSpiesInfiltrated = getPrimitive(jsonObject, "haveSpiesInfiltrated");
		espionageAllianceEntity.setHaveSpiesInfiltrated(haveSpiesInfiltrated != null ? haveSpiesInfiltrated.a() : false);
		s isLastReportAvailable = getPrimitive(jsonObject, "isLastReportAvailable");
		espionageAllianceEntity.setLastReportAvailable(isLastReportAvailable != null ? isLastReportAvailable.a() : false);
		s canMassInfiltrate = getPrimitive(jsonObject, "canMassInfiltrate");
		espionageAllianceEntity.setCanMassInfiltrate(canMassInfiltrate != null ? canMassInfiltrate.a() : false);
		// Each holding is mapped to a HoldingItem through the context. A null element comes back
		// as null rather than throwing.
		espionageAllianceEntity.setHoldings(parseTypedArray(jsonObject, "holdings", new EspionageHoldingParser(this, jsonDeserializationContext)));
		// The four espionage level fields are read independently, and each defaults to 0 when
		// absent.
		s espionageLevel = getPrimitive(jsonObject, "espionageLevel");
		espionageAllianceEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);
		s espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
		espionageAllianceEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);
		s espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
		espionageAllianceEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);
		s espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
		espionageAllianceEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.g() : 0);
		s alliancePoints = getPrimitive(jsonObject, "alliancePoints");
		// alliancePoints is read with m(), unlike the other numeric fields. An absent value still
		// gives 0.
		espionageAllianceEntity.setAlliancePoints(alliancePoints != null ? alliancePoints.m() : 0);
		return espionageAllianceEntity;
	}
}
