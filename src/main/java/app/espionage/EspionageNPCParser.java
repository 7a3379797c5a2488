/*
 * Builds an EspionageNPCEntity from a response. The holdings array is delegated element by element
 * to NpcHoldingItemReader, which deserializes through Gson's context instead of hand-written field
 * reads. The owner id, infiltration flags and four espionage levels are read as primitives. The
 * context parameter is passed to the reader because it arrives only as a createEntity argument.
 */
package app.espionage;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;

public class EspionageNPCParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext jsonDeserializationContext) {
		EspionageNPCEntity model = new EspionageNPCEntity();
		// A new reader is built on each call so that it holds the context passed to this
		// invocation.
		JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem> holdingsTypedArray = new NpcHoldingItemReader(this, jsonDeserializationContext);
		model.setHoldings(parseTypedArray(response, "holdings", holdingsTypedArray));
		JsonPrimitive toOwnerIdPrimitive = getPrimitive(response, "toOwnerId");
		model.setToOwnerId(toOwnerIdPrimitive != null ? toOwnerIdPrimitive.getAsInt() : 0);
		// Booleans default to false, so a missing canMassInfiltrate reads the same as an explicit
		// false.
		JsonPrimitive canMassInfiltratePrimitive = getPrimitive(response, "canMassInfiltrate");
		model.setCanMassInfiltrate(canMassInfiltratePrimitive != null ? canMassInfiltratePrimitive.getAsBoolean() : false);
		JsonPrimitive haveSpiesInfiltratedPrimitive = getPrimitive(response, "haveSpiesInfiltrated");
		model.setHaveSpiesInfiltrated(haveSpiesInfiltratedPrimitive != null ? haveSpiesInfiltratedPrimitive.getAsBoolean() : false);
		JsonPrimitive isLastReportAvailablePrimitive = getPrimitive(response, "isLastReportAvailable");
		model.setLastReportAvailable(isLastReportAvailablePrimitive != null ? isLastReportAvailablePrimitive.getAsBoolean() : false);
		// The four levels default to 0 independently, so a response with only espionageLevelOwn 3
		// yields 0, 3, 0, 0 in the order read here.
		JsonPrimitive espionageLevelPrimitive = getPrimitive(response, "espionageLevel");
		model.setEspionageLevel(espionageLevelPrimitive != null ? espionageLevelPrimitive.getAsInt() : 0);
		JsonPrimitive espionageLevelOwnPrimitive = getPrimitive(response, "espionageLevelOwn");
		model.setEspionageLevelOwn(espionageLevelOwnPrimitive != null ? espionageLevelOwnPrimitive.getAsInt() : 0);
		JsonPrimitive espionageLevelAlliancePrimitive = getPrimitive(response, "espionageLevelAlliance");
		model.setEspionageLevelAlliance(espionageLevelAlliancePrimitive != null ? espionageLevelAlliancePrimitive.getAsInt() : 0);
		JsonPrimitive espionageLevelEmperorPrimitive = getPrimitive(response, "espionageLevelEmperor");
		model.setEspionageLevelEmperor(espionageLevelEmperorPrimitive != null ? espionageLevelEmperorPrimitive.getAsInt() : 0);
		return model;
	}
}
