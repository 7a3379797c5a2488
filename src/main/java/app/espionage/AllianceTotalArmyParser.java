/*
 * Turns one JSON object into a TotalArmyItem for an alliance mass-espionage result, using the
 * owning MassEspionageAllianceParser only for its getPrimitive lookups. Each field is read on its
 * own, and a null lookup gives 0 for numbers and null for strings.
 */
package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;

public class AllianceTotalArmyParser implements JsonParserHelper.ElementParser<MassEspionageAbstractEntity.TotalArmyItem> {
	/**
	 * Owning response parser; it is checked for null on each parse, not at construction.
	 */
	public final MassEspionageAllianceParser helper;

	public AllianceTotalArmyParser(MassEspionageAllianceParser helper) {
		this.helper = helper;
	}

	@Override
	public MassEspionageAbstractEntity.TotalArmyItem parse(JsonElement jsonElement) {
		// A non-object element throws IllegalStateException here, before the helper is touched.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		JsonParserHelper massEspionageAllianceParser = this.helper;
		// Fails with NullPointerException when this parser was built with a null helper, before
		// any item is created.
		Objects.requireNonNull(massEspionageAllianceParser);
		MassEspionageAbstractEntity.TotalArmyItem totalArmyItem = new MassEspionageAbstractEntity.TotalArmyItem();
		JsonPrimitive attack = massEspionageAllianceParser.getPrimitive(jsonObject, "attack");
		// Attack, hitPoints, carryingCapacity and count are ints, so a JSON value such as 12.7 for
		// attack is cut to 12; speed, pillageStrength and upkeep are doubles and keep their
		// fractions.
		totalArmyItem.setAttack(attack != null ? attack.getAsInt() : 0);
		JsonPrimitive hitPoints = massEspionageAllianceParser.getPrimitive(jsonObject, "hitPoints");
		totalArmyItem.setHitPoints(hitPoints != null ? hitPoints.getAsInt() : 0);
		JsonPrimitive speed = massEspionageAllianceParser.getPrimitive(jsonObject, "speed");
		totalArmyItem.setSpeed(speed != null ? speed.getAsDouble() : 0);
		JsonPrimitive carryingCapacity = massEspionageAllianceParser.getPrimitive(jsonObject, "carryingCapacity");
		totalArmyItem.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.getAsInt() : 0);
		JsonPrimitive pillageStrength = massEspionageAllianceParser.getPrimitive(jsonObject, "pillageStrength");
		totalArmyItem.setPillageStrength(pillageStrength != null ? pillageStrength.getAsDouble() : 0);
		JsonPrimitive upkeep = massEspionageAllianceParser.getPrimitive(jsonObject, "upkeep");
		totalArmyItem.setUpkeep(upkeep != null ? upkeep.getAsDouble() : 0);
		JsonPrimitive name = massEspionageAllianceParser.getPrimitive(jsonObject, "name");
		totalArmyItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive description = massEspionageAllianceParser.getPrimitive(jsonObject, "description");
		totalArmyItem.setDescription(description != null ? description.getAsString() : null);
		JsonPrimitive type = massEspionageAllianceParser.getPrimitive(jsonObject, "type");
		totalArmyItem.setType(type != null ? type.getAsString() : null);
		JsonPrimitive count = massEspionageAllianceParser.getPrimitive(jsonObject, "count");
		// A missing count gives 0, the same value as an explicit zero, so the two cannot be told
		// apart.
		totalArmyItem.setCount(count != null ? count.getAsInt() : 0);
		return totalArmyItem;
	}
}
