/*
 * Builds a MassEspionagePlayerEntity from a mass-espionage response about a single player. It
 * follows the alliance variant: scalars come from getPrimitive with 0, false or null defaults, and
 * a Resources record is built only when the resources object exists. Army items go through
 * PlayerTotalArmyParser, and holdings are read as an int array through the deserialization
 * context. It also reads canSimulate and, from an optional simulationInfo object, a zennoVoId.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;

public class MassEspionagePlayerParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MassEspionagePlayerEntity massEspionagePlayerEntity = new MassEspionagePlayerEntity();
		JsonPrimitive userId = getPrimitive(jsonObject, "userId");
		massEspionagePlayerEntity.setUserId(userId != null ? userId.getAsInt() : 0);
		JsonPrimitive userName = getPrimitive(jsonObject, "userName");
		massEspionagePlayerEntity.setUserName(userName != null ? userName.getAsString() : null);
		JsonPrimitive isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
		massEspionagePlayerEntity.setSuccessfull(isSuccessfull != null ? isSuccessfull.getAsBoolean() : false);
		// If getObject gives null, resources remain null on the entity; a present object such as
		// {"gold": 40} yields gold 40 and 0 for the other three.
		JsonObject resources = getObject(jsonObject, "resources");
		MassEspionageAbstractEntity.Resources parsedResources = null;
		if (resources != null) {
			parsedResources = new MassEspionageAbstractEntity.Resources();
			JsonPrimitive wood = getPrimitive(resources, "wood");
			parsedResources.setWood(wood != null ? wood.getAsInt() : 0);
			JsonPrimitive iron = getPrimitive(resources, "iron");
			parsedResources.setIron(iron != null ? iron.getAsInt() : 0);
			JsonPrimitive stone = getPrimitive(resources, "stone");
			parsedResources.setStone(stone != null ? stone.getAsInt() : 0);
			JsonPrimitive gold = getPrimitive(resources, "gold");
			parsedResources.setGold(gold != null ? gold.getAsInt() : 0);
		}
		massEspionagePlayerEntity.setResources(parsedResources);
		// Army entries are parsed by a PlayerTotalArmyParser bound to this instance for its
		// lookups.
		massEspionagePlayerEntity.setTotalArmy(parseTypedArray(jsonObject, "totalArmy", new PlayerTotalArmyParser(this)));
		JsonPrimitive userPoints = getPrimitive(jsonObject, "userPoints");
		// userPoints is a long, so a value such as 5000000000 is kept without overflow.
		massEspionagePlayerEntity.setUserPoints(userPoints != null ? userPoints.getAsLong() : 0);
		JsonPrimitive canSimulate = getPrimitive(jsonObject, "canSimulate");
		// canSimulate and the simulationInfo block are read independently; one being true or
		// present does not require the other.
		massEspionagePlayerEntity.setCanSimulate(canSimulate != null ? canSimulate.getAsBoolean() : false);
		// zennoVoId is set only when this test on "simulationInfo" passes. Otherwise the setter
		// is never called, and the entity keeps its own default.
		if (jsonObject.has("simulationInfo") && jsonObject.get("simulationInfo").isJsonObject()) {
			JsonObject simulationInfo = jsonObject.getAsJsonObject("simulationInfo");
			massEspionagePlayerEntity.setZennoVoId(getInt(simulationInfo, "zennoVoId"));
		}
		JsonPrimitive holdingsList = getPrimitive(jsonObject, "holdingsList");
		massEspionagePlayerEntity.setHoldingsList(holdingsList != null ? holdingsList.getAsString() : null);
		// HoldingsIntArrayTypeToken gives getTyped the int[] target type; holdingsList above stays
		// a plain string.
		massEspionagePlayerEntity.setHoldings(getTyped(jsonDeserializationContext, jsonObject, "holdings", new HoldingsIntArrayTypeToken(this)));
		JsonPrimitive espionageLevel = getPrimitive(jsonObject, "espionageLevel");
		// The four espionage levels are independent ints, each 0 when absent.
		massEspionagePlayerEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);
		JsonPrimitive espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
		massEspionagePlayerEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);
		JsonPrimitive espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
		massEspionagePlayerEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);
		JsonPrimitive espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
		massEspionagePlayerEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.getAsInt() : 0);
		return massEspionagePlayerEntity;
	}
}
