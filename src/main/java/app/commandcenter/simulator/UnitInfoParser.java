/*
 * Builds one UnitsFullInfo from a JSON object, reading each scalar field through the shared
 * SimulatorDeserializer and handing the "requirements" array to a UnitRequirementDeserializer.
 * When getPrimitive returns null for a key, a string field is left null and a numeric field
 * becomes zero, so an object with missing keys still yields an entity.
 */
package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public class UnitInfoParser implements JsonParserHelper.ElementParser<SimulatorEntity.UnitsFullInfo> {
	/**
	 * Every lookup in parse goes through this parser's getPrimitive and parseArray; it is set once
	 * in the constructor.
	 */
	public final SimulatorDeserializer helper;

	public UnitInfoParser(SimulatorDeserializer helper) {
		this.helper = helper;
	}

	@Override
	public SimulatorEntity.UnitsFullInfo parse(JsonElement jsonElement) {
		// A null element fails here with NullPointerException, and a non-object element throws
		// IllegalStateException, so callers must pass JSON objects only.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		SimulatorEntity.UnitsFullInfo unitsFullInfo = new SimulatorEntity.UnitsFullInfo();
		JsonPrimitive type = helper.getPrimitive(jsonObject, "type");
		unitsFullInfo.setType(type != null ? type.getAsString() : null);
		JsonPrimitive name = helper.getPrimitive(jsonObject, "name");
		unitsFullInfo.setName(name != null ? name.getAsString() : null);
		JsonPrimitive description = helper.getPrimitive(jsonObject, "description");
		unitsFullInfo.setDescription(description != null ? description.getAsString() : null);
		JsonPrimitive attack = helper.getPrimitive(jsonObject, "attack");
		unitsFullInfo.setAttack(attack != null ? attack.getAsInt() : 0);
		JsonPrimitive hitPoints = helper.getPrimitive(jsonObject, "hitPoints");
		unitsFullInfo.setHitPoints(hitPoints != null ? hitPoints.getAsInt() : 0);
		JsonPrimitive speed = helper.getPrimitive(jsonObject, "speed");
		// Speed, pillage strength and upkeep are read as doubles and the rest as ints; for example
		// "speed": "1.5" becomes 1.5, while "attack": "12" becomes 12.
		unitsFullInfo.setSpeed(speed != null ? speed.getAsDouble() : 0);
		JsonPrimitive carryingCapacity = helper.getPrimitive(jsonObject, "carryingCapacity");
		unitsFullInfo.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.getAsInt() : 0);
		JsonPrimitive pillageStrength = helper.getPrimitive(jsonObject, "pillageStrength");
		unitsFullInfo.setPillageStrength(pillageStrength != null ? pillageStrength.getAsDouble() : 0);
		JsonPrimitive upkeep = helper.getPrimitive(jsonObject, "upkeep");
		unitsFullInfo.setUpkeep(upkeep != null ? upkeep.getAsDouble() : 0);
		JsonPrimitive goldEquivalent = helper.getPrimitive(jsonObject, "goldEquivalent");
		unitsFullInfo.setGoldEquivalent(goldEquivalent != null ? goldEquivalent.getAsInt() : 0);
		// Gson's getAsJsonArray yields null when "requirements" is absent; the element parser is
		// given this instance.
		unitsFullInfo.setRequirements(helper.parseArray(jsonObject.getAsJsonArray("requirements"), new UnitRequirementDeserializer(this)));
		return unitsFullInfo;
	}
}
