/*
 * Turns one element of a move-success message's army array into an ArmyItem, reading every key
 * through the getPrimitive helper of the ArmyMoveSuccessParser that created it. When getPrimitive
 * returns null, a default is kept: null for text and 0 for numbers.
 */
package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity.ArmyItem;

/**
 * @see ElementParser
 */
public class ArmyTelviDexItemParser implements ElementParser<ArmyItem> {
	/**
	 * The owning response parser. Only its getPrimitive helper is used, so this item parser has no
	 * field-reading logic of its own.
	 */
	public final ArmyMoveSuccessParser parser;

	public ArmyTelviDexItemParser(ArmyMoveSuccessParser parser) {
		this.parser = parser;
	}

	@Override
	public ArmyItem parse(JsonElement element) {
		// Gson's getAsJsonObject throws IllegalStateException if the element is not a JSON object,
		// so a bare number or string in the array fails the whole parse.
		JsonObject object = element.getAsJsonObject();
		ArmyItem entityItem = new ArmyItem();
		JsonPrimitive field = parser.getPrimitive(object, "type");
		entityItem.setType(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "name");
		entityItem.setName(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "descriptionArray");
		entityItem.setDescriptionArray(field != null ? field.getAsString() : null);
		field = parser.getPrimitive(object, "count");
		entityItem.setCount(field != null ? field.getAsInt() : 0);
		field = parser.getPrimitive(object, "attack");
		entityItem.setAttack(field != null ? field.getAsInt() : 0);
		field = parser.getPrimitive(object, "hitPoints");
		entityItem.setHitPoints(field != null ? field.getAsInt() : 0);
		field = parser.getPrimitive(object, "speed");
		// speed, pillageStrength and upkeep are read as doubles, so fractions survive, while the
		// other counts are ints; a non-numeric string in any of them makes Gson throw
		// NumberFormatException.
		entityItem.setSpeed(field != null ? field.getAsDouble() : 0);
		field = parser.getPrimitive(object, "carryingCapacity");
		entityItem.setCarryingCapacity(field != null ? field.getAsInt() : 0);
		field = parser.getPrimitive(object, "pillageStrength");
		entityItem.setPillageStrength(field != null ? field.getAsDouble() : 0);
		field = parser.getPrimitive(object, "upkeep");
		entityItem.setUpkeep(field != null ? field.getAsDouble() : 0);
		field = parser.getPrimitive(object, "description");
		entityItem.setDescription(field != null ? field.getAsString() : null);
		return entityItem;
	}

}
