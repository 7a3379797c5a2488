package app.espionage;

import java.lang.reflect.Type;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;

/**
 * Builds the NPC espionage view: a typed list of holdings plus the owner id, infiltration flags
 * and four espionage levels.
 */
public class EspionageNPCParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r response, Type type, n jsonDeserializationContext) {
		EspionageNPCEntity model = new EspionageNPCEntity();
		// The holdings reader needs the deserialization context because each item is deserialized
		// as a whole HoldingItem, not read field by field.
		JsonParserHelper.ElementParser holdingsTypedArray = new HoldingItemReader2(this, jsonDeserializationContext);
		model.setHoldings(parseTypedArray(response, "holdings", holdingsTypedArray));
		// The remaining scalars default to 0 or false when getPrimitive gives null.
		s toOwnerIdPrimitive = getPrimitive(response, "toOwnerId");
		model.setToOwnerId(toOwnerIdPrimitive != null ? toOwnerIdPrimitive.g() : 0);
		s canMassInfiltratePrimitive = getPrimitive(response, "canMassInfiltrate");
		model.setCanMassInfiltrate(canMassInfiltratePrimitive != null ? canMassInfiltratePrimitive.a() : false);
		s haveSpiesInfiltratedPrimitive = getPrimitive(response, "haveSpiesInfiltrated");
		model.setHaveSpiesInfiltrated(haveSpiesInfiltratedPrimitive != null ? haveSpiesInfiltratedPrimitive.a() : false);
		s isLastReportAvailablePrimitive = getPrimitive(response, "isLastReportAvailable");
		model.setLastReportAvailable(isLastReportAvailablePrimitive != null ? isLastReportAvailablePrimitive.a() : false);
		s espionageLevelPrimitive = getPrimitive(response, "espionageLevel");
		model.setEspionageLevel(espionageLevelPrimitive != null ? espionageLevelPrimitive.g() : 0);
		s espionageLevelOwnPrimitive = getPrimitive(response, "espionageLevelOwn");
		model.setEspionageLevelOwn(espionageLevelOwnPrimitive != null ? espionageLevelOwnPrimitive.g() : 0);
		s espionageLevelAlliancePrimitive = getPrimitive(response, "espionageLevelAlliance");
		model.setEspionageLevelAlliance(espionageLevelAlliancePrimitive != null ? espionageLevelAlliancePrimitive.g() : 0);
		s espionageLevelEmperorPrimitive = getPrimitive(response, "espionageLevelEmperor");
		model.setEspionageLevelEmperor(espionageLevelEmperorPrimitive != null ? espionageLevelEmperorPrimitive.g() : 0);
		return model;
	}
}
