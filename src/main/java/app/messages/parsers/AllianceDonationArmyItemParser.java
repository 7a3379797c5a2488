/*
 * Turns one JSON object from the army array of an alliance donation message into a donation
 * ArmyItem, with every lookup going through the owning AllianceDonationParser. Its fields are the
 * alliance arrival item's fields plus descriptionArray, which is read as a plain string rather
 * than as an array.
 */
package app.messages.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;

public class AllianceDonationArmyItemParser implements JsonParserHelper.ElementParser<MessagesSystemAllianceDonationEntity.ArmyItem> {
	/**
	 * Supplies getPrimitive. It is set once in the constructor and never reassigned.
	 */
	public final AllianceDonationParser parent;

	public AllianceDonationArmyItemParser(AllianceDonationParser parent) {
		this.parent = parent;
	}

	/**
	 * Each absent key leaves its default: null for type, name and both description fields, and 0
	 * for the numeric stats.
	 */
	@Override
	public MessagesSystemAllianceDonationEntity.ArmyItem parse(JsonElement jsonElement) {
		// Throws IllegalStateException if an element of the army array is not a JSON object.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MessagesSystemAllianceDonationEntity.ArmyItem item = new MessagesSystemAllianceDonationEntity.ArmyItem();
		item.setType(parent.getPrimitive(jsonObject, "type") != null ? parent.getPrimitive(jsonObject, "type").getAsString() : null);
		item.setName(parent.getPrimitive(jsonObject, "name") != null ? parent.getPrimitive(jsonObject, "name").getAsString() : null);
		// This key is requested as a primitive, so it is expected to hold a single string despite
		// its name. What happens to an actual JSON array is up to getPrimitive.
		item.setDescriptionArray(parent.getPrimitive(jsonObject, "descriptionArray") != null ? parent.getPrimitive(jsonObject, "descriptionArray").getAsString() : null);
		// getAsInt truncates toward zero, so 12.8 becomes 12 and -1.5 becomes -1.
		item.setCount(parent.getPrimitive(jsonObject, "count") != null ? parent.getPrimitive(jsonObject, "count").getAsInt() : 0);
		item.setAttack(parent.getPrimitive(jsonObject, "attack") != null ? parent.getPrimitive(jsonObject, "attack").getAsInt() : 0);
		item.setHitPoints(parent.getPrimitive(jsonObject, "hitPoints") != null ? parent.getPrimitive(jsonObject, "hitPoints").getAsInt() : 0);
		item.setSpeed(parent.getPrimitive(jsonObject, "speed") != null ? parent.getPrimitive(jsonObject, "speed").getAsDouble() : 0);
		item.setCarryingCapacity(parent.getPrimitive(jsonObject, "carryingCapacity") != null ? parent.getPrimitive(jsonObject, "carryingCapacity").getAsInt() : 0);
		item.setPillageStrength(parent.getPrimitive(jsonObject, "pillageStrength") != null ? parent.getPrimitive(jsonObject, "pillageStrength").getAsDouble() : 0);
		item.setUpkeep(parent.getPrimitive(jsonObject, "upkeep") != null ? parent.getPrimitive(jsonObject, "upkeep").getAsDouble() : 0);
		item.setDescription(parent.getPrimitive(jsonObject, "description") != null ? parent.getPrimitive(jsonObject, "description").getAsString() : null);
		return item;
	}
}
