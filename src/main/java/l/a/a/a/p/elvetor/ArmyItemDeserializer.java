/*
 * Maps one JSON object from the army array to a PelveTorArmyEntity.ArmyItem, one field at a time.
 * Each scalar is looked up through getPrimitive on the shared ElvetorDeserializer. A missing
 * primitive becomes null for strings, 0 for ints and 0.0 for doubles. The free and paid revival
 * blocks are handed to ElvetorDeserializer.parseRevivalInfo, and only when their key exists.
 */
package l.a.a.a.p.elvetor;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

/**
 * Turns one element of the elvetor "army" array into an ArmyItem, reading every field through
 * the owning ElvetorDeserializer.
 */
public final class ArmyItemDeserializer implements JsonParserHelper.ElementParser<PelveTorArmyEntity.ArmyItem> {
	/**
	 * Supplies getPrimitive and parseRevivalInfo; ElvetorDeserializer passes itself when it
	 * creates this parser.
	 */
	public final ElvetorDeserializer elvetorDeserializer;

	public ArmyItemDeserializer(ElvetorDeserializer elvetorDeserializer) {
		this.elvetorDeserializer = elvetorDeserializer;
	}

	@Override
	public PelveTorArmyEntity.ArmyItem parse(JsonElement element) {
		// Flag for the free revival block, set to 1 only when the object exists and has a free
		// key.
		int i = 0;
		ElvetorDeserializer elvetorDeserializer = this.elvetorDeserializer;
		// A null element gives a null object, which is still passed to getPrimitive below; only
		// the has checks test it for null.
		JsonObject object = element == null ? null : element.getAsJsonObject();
		PelveTorArmyEntity.ArmyItem armyItem = new PelveTorArmyEntity.ArmyItem();
		JsonPrimitive typePrimitive = elvetorDeserializer.getPrimitive(object, "type");
		armyItem.setType(typePrimitive != null ? typePrimitive.getAsString() : null);
		JsonPrimitive namePrimitive = elvetorDeserializer.getPrimitive(object, "name");
		armyItem.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
		JsonPrimitive descriptionPrimitive = elvetorDeserializer.getPrimitive(object, "description");
		armyItem.setDescription(descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null);
		JsonPrimitive countPrimitive = elvetorDeserializer.getPrimitive(object, "count");
		// getAsInt truncates non-integer numbers and parses numeric strings, so 2.7 gives 2 and
		// "3" gives 3; an absent count gives 0.
		armyItem.setCount(countPrimitive != null ? countPrimitive.getAsInt() : 0);
		JsonPrimitive attackPrimitive = elvetorDeserializer.getPrimitive(object, "attack");
		armyItem.setAttack(attackPrimitive != null ? attackPrimitive.getAsInt() : 0);
		JsonPrimitive hitPointsPrimitive = elvetorDeserializer.getPrimitive(object, "hitPoints");
		armyItem.setHitPoints(hitPointsPrimitive != null ? hitPointsPrimitive.getAsInt() : 0);
		JsonPrimitive speedPrimitive = elvetorDeserializer.getPrimitive(object, "speed");
		// Speed, pillage strength and upkeep are read as doubles, while the remaining numbers stay
		// ints.
		armyItem.setSpeed(speedPrimitive != null ? speedPrimitive.getAsDouble() : 0.0);
		JsonPrimitive carryingCapacityPrimitive = elvetorDeserializer.getPrimitive(object, "carryingCapacity");
		armyItem.setCarryingCapacity(carryingCapacityPrimitive != null ? carryingCapacityPrimitive.getAsInt() : 0);
		JsonPrimitive pillageStrengthPrimitive = elvetorDeserializer.getPrimitive(object, "pillageStrength");
		armyItem.setPillageStrength(pillageStrengthPrimitive != null ? pillageStrengthPrimitive.getAsDouble() : 0.0);
		JsonPrimitive upkeepPrimitive = elvetorDeserializer.getPrimitive(object, "upkeep");
		armyItem.setUpkeep(upkeepPrimitive != null ? upkeepPrimitive.getAsDouble() : 0.0);
		if (object != null && object.has("free")) {
			i = 1;
		}
		if (i != 0) {
			// parseRevivalInfo reads the nested object under this key, so it is called only after
			// has has confirmed the key.
			armyItem.setFreeRevivalInfo(elvetorDeserializer.parseRevivalInfo(object, "free"));
		}
		if ((object == null ? 0 : object.has("paid") ? 1 : 0) != 0) {
			armyItem.setPaidRevivalInfo(elvetorDeserializer.parseRevivalInfo(object, "paid"));
		}
		// Unlike the other scalars, ge is set only when the key is present; otherwise the item
		// keeps whatever value its constructor gave it.
		if ((object == null ? 0 : object.has("ge") ? 1 : 0) != 0) {
			JsonPrimitive gePrimitive = elvetorDeserializer.getPrimitive(object, "ge");
			armyItem.setGe(gePrimitive != null ? gePrimitive.getAsInt() : 0);
		}
		return armyItem;
	}
}
