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
	public final ElvetorDeserializer elvetorDeserializer;

	public ArmyItemDeserializer(ElvetorDeserializer elvetorDeserializer) {
		this.elvetorDeserializer = elvetorDeserializer;
	}

	@Override
	public PelveTorArmyEntity.ArmyItem parse(JsonElement element) {
		int i = 0;
		ElvetorDeserializer elvetorDeserializer = this.elvetorDeserializer;
		// A null element is tolerated here: object stays null, so every presence check below fails
		// and no revival info or ge is set.
		JsonObject object = element == null ? null : element.getAsJsonObject();
		PelveTorArmyEntity.ArmyItem armyItem = new PelveTorArmyEntity.ArmyItem();
		// Missing scalars fall back to null for text, 0 for counts and 0.0 for speed, pillage
		// strength and upkeep.
		JsonPrimitive primitive = elvetorDeserializer.getPrimitive(object, "type");
		armyItem.setType(primitive != null ? primitive.getAsString() : null);
		JsonPrimitive primitive2 = elvetorDeserializer.getPrimitive(object, "name");
		armyItem.setName(primitive2 != null ? primitive2.getAsString() : null);
		JsonPrimitive primitive3 = elvetorDeserializer.getPrimitive(object, "description");
		armyItem.setDescription(primitive3 != null ? primitive3.getAsString() : null);
		JsonPrimitive primitive4 = elvetorDeserializer.getPrimitive(object, "count");
		armyItem.setCount(primitive4 != null ? primitive4.getAsInt() : 0);
		JsonPrimitive primitive5 = elvetorDeserializer.getPrimitive(object, "attack");
		armyItem.setAttack(primitive5 != null ? primitive5.getAsInt() : 0);
		JsonPrimitive primitive6 = elvetorDeserializer.getPrimitive(object, "hitPoints");
		armyItem.setHitPoints(primitive6 != null ? primitive6.getAsInt() : 0);
		JsonPrimitive primitive7 = elvetorDeserializer.getPrimitive(object, "speed");
		armyItem.setSpeed(primitive7 != null ? primitive7.getAsDouble() : 0.0);
		JsonPrimitive primitive8 = elvetorDeserializer.getPrimitive(object, "carryingCapacity");
		armyItem.setCarryingCapacity(primitive8 != null ? primitive8.getAsInt() : 0);
		JsonPrimitive primitive9 = elvetorDeserializer.getPrimitive(object, "pillageStrength");
		armyItem.setPillageStrength(primitive9 != null ? primitive9.getAsDouble() : 0.0);
		JsonPrimitive primitive10 = elvetorDeserializer.getPrimitive(object, "upkeep");
		armyItem.setUpkeep(primitive10 != null ? primitive10.getAsDouble() : 0.0);
		// Revival blocks are parsed only when their key exists, because parseRevivalInfo reads the
		// member without checking for it.
		if (object != null && object.has("free")) {
			i = 1;
		}
		if (i != 0) {
			armyItem.setFreeRevivalInfo(elvetorDeserializer.parseRevivalInfo(object, "free"));
		}
		if ((object == null ? 0 : object.has("paid") ? 1 : 0) != 0) {
			armyItem.setPaidRevivalInfo(elvetorDeserializer.parseRevivalInfo(object, "paid"));
		}
		// ge is assigned only when present, so an absent key leaves the item's initial value
		// instead of forcing 0.
		if ((object == null ? 0 : object.has("ge") ? 1 : 0) != 0) {
			JsonPrimitive primitive11 = elvetorDeserializer.getPrimitive(object, "ge");
			armyItem.setGe(primitive11 != null ? primitive11.getAsInt() : 0);
		}
		return armyItem;
	}
}
