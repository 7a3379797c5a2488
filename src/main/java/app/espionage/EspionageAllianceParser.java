/*
 * Builds an EspionageAllianceEntity from the response: alliance identity, three capability flags,
 * the holdings list, and the espionage levels and points. Holdings are not read field by field
 * here; each element is handed to EspionageHoldingParser, which defers to the Gson deserialization
 * context. Missing scalars fall back to 0, false or null.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;

public class EspionageAllianceParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		EspionageAllianceEntity espionageAllianceEntity = new EspionageAllianceEntity();
		JsonPrimitive allianceId = getPrimitive(jsonObject, "allianceId");
		espionageAllianceEntity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
		JsonPrimitive allianceName = getPrimitive(jsonObject, "allianceName");
		espionageAllianceEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
		JsonPrimitive haveSpiesInfiltrated = getPrimitive(jsonObject, "haveSpiesInfiltrated");
		// For non-boolean primitives getAsBoolean uses Boolean.parseBoolean, so a value of 1 or
		// "yes" gives false and only "true", in any case, gives true.
		espionageAllianceEntity.setHaveSpiesInfiltrated(haveSpiesInfiltrated != null ? haveSpiesInfiltrated.getAsBoolean() : false);
		JsonPrimitive isLastReportAvailable = getPrimitive(jsonObject, "isLastReportAvailable");
		// The JSON key carries the "is" prefix but the setter does not; a differently named key
		// leaves the flag false with no error.
		espionageAllianceEntity.setLastReportAvailable(isLastReportAvailable != null ? isLastReportAvailable.getAsBoolean() : false);
		JsonPrimitive canMassInfiltrate = getPrimitive(jsonObject, "canMassInfiltrate");
		espionageAllianceEntity.setCanMassInfiltrate(canMassInfiltrate != null ? canMassInfiltrate.getAsBoolean() : false);
		// The context passed in is the one Gson supplied for this call, so holding elements are
		// read through the same Gson instance.
		espionageAllianceEntity.setHoldings(parseTypedArray(jsonObject, "holdings", new EspionageHoldingParser(this, jsonDeserializationContext)));
		JsonPrimitive espionageLevel = getPrimitive(jsonObject, "espionageLevel");
		espionageAllianceEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);
		JsonPrimitive espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
		espionageAllianceEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);
		JsonPrimitive espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
		espionageAllianceEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);
		JsonPrimitive espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
		espionageAllianceEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.getAsInt() : 0);
		JsonPrimitive alliancePoints = getPrimitive(jsonObject, "alliancePoints");
		// Points are read as a long, so a value of 3000000000, above the int range, is kept whole.
		espionageAllianceEntity.setAlliancePoints(alliancePoints != null ? alliancePoints.getAsLong() : 0);
		return espionageAllianceEntity;
	}
}
