/*
 * Turns one JSON object from the army array of an army arrival message into a
 * MessagesSystemArmyArrivalEntity.ArmyItem. Every field is read through the owning
 * ArmyArrivalParser's getPrimitive. ArmyArrivalParser creates it with itself as parent and hands
 * it to parseTypedArray.
 */
package app.messages.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;

public class ArmyArrivalItemParser implements JsonParserHelper.ElementParser<MessagesSystemArmyArrivalEntity.ArmyItem> {
	/**
	 * Only getPrimitive is used from the parent.
	 */
	public final ArmyArrivalParser parent;

	public ArmyArrivalItemParser(ArmyArrivalParser parent) {
		this.parent = parent;
	}

	/**
	 * Returns a new item on each call. Absent keys give null strings and 0 numbers.
	 */
	@Override
	public MessagesSystemArmyArrivalEntity.ArmyItem parse(JsonElement jsonElement) {
		// Gson throws IllegalStateException for an element that is not an object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MessagesSystemArmyArrivalEntity.ArmyItem item = new MessagesSystemArmyArrivalEntity.ArmyItem();
		item.setType(parent.getPrimitive(jsonObject, "type") != null ? parent.getPrimitive(jsonObject, "type").getAsString() : null);
		item.setName(parent.getPrimitive(jsonObject, "name") != null ? parent.getPrimitive(jsonObject, "name").getAsString() : null);
		// Read as a single string primitive, not as a JSON array.
		item.setDescriptionArray(parent.getPrimitive(jsonObject, "descriptionArray") != null ? parent.getPrimitive(jsonObject, "descriptionArray").getAsString() : null);
		item.setCount(parent.getPrimitive(jsonObject, "count") != null ? parent.getPrimitive(jsonObject, "count").getAsInt() : 0);
		item.setAttack(parent.getPrimitive(jsonObject, "attack") != null ? parent.getPrimitive(jsonObject, "attack").getAsInt() : 0);
		item.setHitPoints(parent.getPrimitive(jsonObject, "hitPoints") != null ? parent.getPrimitive(jsonObject, "hitPoints").getAsInt() : 0);
		// Speed, pillage strength and upkeep keep their fractions, so 1.25 stays 1.25. Count,
		// attack, hit points and carrying capacity are truncated to int.
		item.setSpeed(parent.getPrimitive(jsonObject, "speed") != null ? parent.getPrimitive(jsonObject, "speed").getAsDouble() : 0);
		item.setCarryingCapacity(parent.getPrimitive(jsonObject, "carryingCapacity") != null ? parent.getPrimitive(jsonObject, "carryingCapacity").getAsInt() : 0);
		item.setPillageStrength(parent.getPrimitive(jsonObject, "pillageStrength") != null ? parent.getPrimitive(jsonObject, "pillageStrength").getAsDouble() : 0);
		item.setUpkeep(parent.getPrimitive(jsonObject, "upkeep") != null ? parent.getPrimitive(jsonObject, "upkeep").getAsDouble() : 0);
		item.setDescription(parent.getPrimitive(jsonObject, "description") != null ? parent.getPrimitive(jsonObject, "description").getAsString() : null);
		return item;
	}
}
