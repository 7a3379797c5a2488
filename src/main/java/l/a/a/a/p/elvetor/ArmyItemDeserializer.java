package l.a.a.a.p.elvetor;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

/**
 * Turns one element of the elvetor "army" array into an ArmyItem, reading every field through
 * the owning ElvetorDeserializer.
 */
public final class ArmyItemDeserializer implements JsonParserHelper.ElementParser {
	public final ElvetorDeserializer elvetorDeserializer;

	public ArmyItemDeserializer(ElvetorDeserializer elvetorDeserializer) {
		this.elvetorDeserializer = elvetorDeserializer;
	}

	@Override
	public Serializable parse(p element) {
		int i = 0;
		ElvetorDeserializer elvetorDeserializer = this.elvetorDeserializer;
		// A null element is tolerated here: object stays null, so every presence check below fails
		// and no revival info or ge is set.
		r object = element == null ? null : element.i();
		PelveTorArmyEntity.ArmyItem armyItem = new PelveTorArmyEntity.ArmyItem();
		// Missing scalars fall back to null for text, 0 for counts and 0.0 for speed, pillage
		// strength and upkeep.
		s primitive = elvetorDeserializer.getPrimitive(object, "type");
		armyItem.setType(primitive != null ? primitive.k() : null);
		s primitive2 = elvetorDeserializer.getPrimitive(object, "name");
		armyItem.setName(primitive2 != null ? primitive2.k() : null);
		s primitive3 = elvetorDeserializer.getPrimitive(object, "description");
		armyItem.setDescription(primitive3 != null ? primitive3.k() : null);
		s primitive4 = elvetorDeserializer.getPrimitive(object, "count");
		armyItem.setCount(primitive4 != null ? primitive4.g() : 0);
		s primitive5 = elvetorDeserializer.getPrimitive(object, "attack");
		armyItem.setAttack(primitive5 != null ? primitive5.g() : 0);
		s primitive6 = elvetorDeserializer.getPrimitive(object, "hitPoints");
		armyItem.setHitPoints(primitive6 != null ? primitive6.g() : 0);
		s primitive7 = elvetorDeserializer.getPrimitive(object, "speed");
		armyItem.setSpeed(primitive7 != null ? primitive7.l() : 0.0);
		s primitive8 = elvetorDeserializer.getPrimitive(object, "carryingCapacity");
		armyItem.setCarryingCapacity(primitive8 != null ? primitive8.g() : 0);
		s primitive9 = elvetorDeserializer.getPrimitive(object, "pillageStrength");
		armyItem.setPillageStrength(primitive9 != null ? primitive9.l() : 0.0);
		s primitive10 = elvetorDeserializer.getPrimitive(object, "upkeep");
		armyItem.setUpkeep(primitive10 != null ? primitive10.l() : 0.0);
		// Revival blocks are parsed only when their key exists, because parseRevivalInfo reads the
		// member without checking for it.
		if (object != null && object.r("free")) {
			i = 1;
		}
		if (i != 0) {
			armyItem.setFreeRevivalInfo(elvetorDeserializer.parseRevivalInfo(object, "free"));
		}
		if ((object == null ? 0 : object.r("paid") ? 1 : 0) != 0) {
			armyItem.setPaidRevivalInfo(elvetorDeserializer.parseRevivalInfo(object, "paid"));
		}
		// ge is assigned only when present, so an absent key leaves the item's initial value
		// instead of forcing 0.
		if ((object == null ? 0 : object.r("ge") ? 1 : 0) != 0) {
			s primitive11 = elvetorDeserializer.getPrimitive(object, "ge");
			armyItem.setGe(primitive11 != null ? primitive11.g() : 0);
		}
		return armyItem;
	}
}
