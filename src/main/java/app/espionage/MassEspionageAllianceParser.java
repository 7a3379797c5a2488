/*
 * Builds a MassEspionageAllianceEntity from a mass-espionage response about an alliance. Scalars
 * are read through getPrimitive, with 0, false or null when absent. The nested resources object
 * becomes a Resources record, and the army array goes through AllianceTotalArmyParser. Holdings
 * are read as an int array through the deserialization context.
 */
package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;

public class MassEspionageAllianceParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MassEspionageAllianceEntity massEspionageAllianceEntity = new MassEspionageAllianceEntity();
		JsonPrimitive allianceId = getPrimitive(jsonObject, "allianceId");
		massEspionageAllianceEntity.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
		JsonPrimitive allianceName = getPrimitive(jsonObject, "allianceName");
		massEspionageAllianceEntity.setAllianceName(allianceName != null ? allianceName.getAsString() : null);
		JsonPrimitive isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
		massEspionageAllianceEntity.setSuccessfull(isSuccessfull != null ? isSuccessfull.getAsBoolean() : false);
		// When getObject returns null, the entity's resources stay null rather than becoming a
		// record of zeros.
		JsonObject resources = getObject(jsonObject, "resources");
		MassEspionageAbstractEntity.Resources parsedResources = null;
		if (resources != null) {
			parsedResources = new MassEspionageAbstractEntity.Resources();
			JsonPrimitive wood = getPrimitive(resources, "wood");
			// Inside a present resources object, each missing resource reads as 0, so {"wood": 5}
			// gives wood 5 and iron, stone and gold 0.
			parsedResources.setWood(wood != null ? wood.getAsInt() : 0);
			JsonPrimitive iron = getPrimitive(resources, "iron");
			parsedResources.setIron(iron != null ? iron.getAsInt() : 0);
			JsonPrimitive stone = getPrimitive(resources, "stone");
			parsedResources.setStone(stone != null ? stone.getAsInt() : 0);
			JsonPrimitive gold = getPrimitive(resources, "gold");
			parsedResources.setGold(gold != null ? gold.getAsInt() : 0);
		}
		massEspionageAllianceEntity.setResources(parsedResources);
		// The army parser receives this instance and calls its getPrimitive for every field.
		massEspionageAllianceEntity.setTotalArmy(parseTypedArray(jsonObject, "totalArmy", new AllianceTotalArmyParser(this)));
		JsonPrimitive holdingsList = getPrimitive(jsonObject, "holdingsList");
		// holdingsList is kept as a raw string, separate from the holdings int array read just
		// below.
		massEspionageAllianceEntity.setHoldingsList(holdingsList != null ? holdingsList.getAsString() : null);
		// The token supplies int[] as the target type to getTyped, which also receives the Gson
		// context.
		massEspionageAllianceEntity.setHoldings(getTyped(jsonDeserializationContext, jsonObject, "holdings", new EspionageIntArrayTypeToken(this)));
		JsonPrimitive alliancePoints = getPrimitive(jsonObject, "alliancePoints");
		// Read as a long, so alliance points above the int range, such as 3000000000, are kept
		// whole.
		massEspionageAllianceEntity.setAlliancePoints(alliancePoints != null ? alliancePoints.getAsLong() : 0);
		JsonPrimitive espionageLevel = getPrimitive(jsonObject, "espionageLevel");
		massEspionageAllianceEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.getAsInt() : 0);
		JsonPrimitive espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
		massEspionageAllianceEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.getAsInt() : 0);
		JsonPrimitive espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
		massEspionageAllianceEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.getAsInt() : 0);
		JsonPrimitive espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
		massEspionageAllianceEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.getAsInt() : 0);
		return massEspionageAllianceEntity;
	}
}
