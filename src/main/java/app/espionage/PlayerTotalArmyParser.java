/*
 * Turns one JSON object into a TotalArmyItem for a player mass-espionage result, reading every
 * field through the owning MassEspionagePlayerParser. It reads the same keys with the same types
 * as the alliance army parser.
 */
package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;

public class PlayerTotalArmyParser implements JsonParserHelper.ElementParser<MassEspionageAbstractEntity.TotalArmyItem> {
	/**
	 * Owning parser; it is checked for null on every parse rather than in the constructor.
	 */
	public final MassEspionagePlayerParser helper;

	public PlayerTotalArmyParser(MassEspionagePlayerParser helper) {
		this.helper = helper;
	}

	@Override
	public MassEspionageAbstractEntity.TotalArmyItem parse(JsonElement jsonElement) {
		// A null element throws NullPointerException and a non-object one throws
		// IllegalStateException, both before the helper check.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		JsonParserHelper massEspionagePlayerParser = this.helper;
		// Fails fast when the helper is null, so that no item is built.
		Objects.requireNonNull(massEspionagePlayerParser);
		MassEspionageAbstractEntity.TotalArmyItem totalArmyItem = new MassEspionageAbstractEntity.TotalArmyItem();
		JsonPrimitive attack = massEspionagePlayerParser.getPrimitive(jsonObject, "attack");
		totalArmyItem.setAttack(attack != null ? attack.getAsInt() : 0);
		JsonPrimitive hitPoints = massEspionagePlayerParser.getPrimitive(jsonObject, "hitPoints");
		totalArmyItem.setHitPoints(hitPoints != null ? hitPoints.getAsInt() : 0);
		JsonPrimitive speed = massEspionagePlayerParser.getPrimitive(jsonObject, "speed");
		// The three double fields keep fractions, so "speed": 2.5 stays 2.5, while int fields
		// truncate, so "attack": 9.9 becomes 9.
		totalArmyItem.setSpeed(speed != null ? speed.getAsDouble() : 0);
		JsonPrimitive carryingCapacity = massEspionagePlayerParser.getPrimitive(jsonObject, "carryingCapacity");
		totalArmyItem.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.getAsInt() : 0);
		JsonPrimitive pillageStrength = massEspionagePlayerParser.getPrimitive(jsonObject, "pillageStrength");
		totalArmyItem.setPillageStrength(pillageStrength != null ? pillageStrength.getAsDouble() : 0);
		JsonPrimitive upkeep = massEspionagePlayerParser.getPrimitive(jsonObject, "upkeep");
		totalArmyItem.setUpkeep(upkeep != null ? upkeep.getAsDouble() : 0);
		JsonPrimitive name = massEspionagePlayerParser.getPrimitive(jsonObject, "name");
		totalArmyItem.setName(name != null ? name.getAsString() : null);
		JsonPrimitive description = massEspionagePlayerParser.getPrimitive(jsonObject, "description");
		totalArmyItem.setDescription(description != null ? description.getAsString() : null);
		JsonPrimitive type = massEspionagePlayerParser.getPrimitive(jsonObject, "type");
		// type is a string in this item, so a numeric type such as 3 is read as "3".
		totalArmyItem.setType(type != null ? type.getAsString() : null);
		JsonPrimitive count = massEspionagePlayerParser.getPrimitive(jsonObject, "count");
		// A missing count gives 0, which cannot be told apart from a reported count of zero.
		totalArmyItem.setCount(count != null ? count.getAsInt() : 0);
		return totalArmyItem;
	}
}
