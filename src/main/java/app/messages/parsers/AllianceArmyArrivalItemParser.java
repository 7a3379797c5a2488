/*
 * Turns one JSON object from the army array of an alliance army arrival message into an ArmyItem.
 * Every field is read through the owning AllianceArmyArrivalParser's getPrimitive.
 * AllianceArmyArrivalParser creates one instance with itself as parent and passes it to
 * parseTypedArray along with the army key.
 */
package app.messages.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

public class AllianceArmyArrivalItemParser implements JsonParserHelper.ElementParser<MessagesSystemAllianceArmyArrivalEntity.ArmyItem> {
	/**
	 * Owning response parser. Its getPrimitive does every key lookup here, so this object keeps no
	 * JSON state of its own.
	 */
	public final AllianceArmyArrivalParser parent;

	public AllianceArmyArrivalItemParser(AllianceArmyArrivalParser parent) {
		this.parent = parent;
	}

	/**
	 * Builds a fresh item for each element. When getPrimitive yields null for a key, strings fall
	 * back to null and numbers to 0, so a missing field looks the same as a real zero.
	 */
	@Override
	public MessagesSystemAllianceArmyArrivalEntity.ArmyItem parse(JsonElement jsonElement) {
		// Gson throws IllegalStateException here if the array element is not an object, for
		// example a bare number.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MessagesSystemAllianceArmyArrivalEntity.ArmyItem item = new MessagesSystemAllianceArmyArrivalEntity.ArmyItem();
		item.setType(parent.getPrimitive(jsonObject, "type") != null ? parent.getPrimitive(jsonObject, "type").getAsString() : null);
		item.setName(parent.getPrimitive(jsonObject, "name") != null ? parent.getPrimitive(jsonObject, "name").getAsString() : null);
		item.setDescription(parent.getPrimitive(jsonObject, "description") != null ? parent.getPrimitive(jsonObject, "description").getAsString() : null);
		// getAsInt truncates numeric values, so a count sent as 4.9 is stored as 4. A non-numeric
		// string such as "many" throws NumberFormatException.
		item.setCount(parent.getPrimitive(jsonObject, "count") != null ? parent.getPrimitive(jsonObject, "count").getAsInt() : 0);
		item.setAttack(parent.getPrimitive(jsonObject, "attack") != null ? parent.getPrimitive(jsonObject, "attack").getAsInt() : 0);
		item.setHitPoints(parent.getPrimitive(jsonObject, "hitPoints") != null ? parent.getPrimitive(jsonObject, "hitPoints").getAsInt() : 0);
		// The int 0 fallback widens to 0.0 because the other branch of the conditional is double.
		item.setSpeed(parent.getPrimitive(jsonObject, "speed") != null ? parent.getPrimitive(jsonObject, "speed").getAsDouble() : 0);
		item.setCarryingCapacity(parent.getPrimitive(jsonObject, "carryingCapacity") != null ? parent.getPrimitive(jsonObject, "carryingCapacity").getAsInt() : 0);
		item.setPillageStrength(parent.getPrimitive(jsonObject, "pillageStrength") != null ? parent.getPrimitive(jsonObject, "pillageStrength").getAsDouble() : 0);
		item.setUpkeep(parent.getPrimitive(jsonObject, "upkeep") != null ? parent.getPrimitive(jsonObject, "upkeep").getAsDouble() : 0);
		return item;
	}
}
