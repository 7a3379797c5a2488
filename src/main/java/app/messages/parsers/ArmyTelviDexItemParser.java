package app.messages.parsers;

import java.io.Serializable;

import app.json.JsonParserHelper.ElementParser;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity.ArmyItem;

/**
 * @see ElementParser
 */
public class ArmyTelviDexItemParser implements ElementParser {
	/**
	 * Shared message parser that supplies getPrimitive for each field; this item parser keeps no
	 * state of its own.
	 */
	public final ArmyMoveSuccessParser parser;

	public ArmyTelviDexItemParser(ArmyMoveSuccessParser parser) {
		this.parser = parser;
	}

	/**
	 * Builds one ArmyItem from one element of the "army" array. A missing text field stays null
	 * and a missing number becomes 0, so a zero count can't be told apart from an absent one.
	 */
	@Override
	public Serializable parse(p element) {
		r object = element.i();
		ArmyItem entityItem = new ArmyItem();
		s field = parser.getPrimitive(object, "type");
		entityItem.setType(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "name");
		entityItem.setName(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "descriptionArray");
		entityItem.setDescriptionArray(field != null ? field.k() : null);
		field = parser.getPrimitive(object, "count");
		entityItem.setCount(field != null ? field.g() : 0);
		field = parser.getPrimitive(object, "attack");
		entityItem.setAttack(field != null ? field.g() : 0);
		field = parser.getPrimitive(object, "hitPoints");
		entityItem.setHitPoints(field != null ? field.g() : 0);
		// speed, pillageStrength and upkeep are read with l(), unlike the other numeric fields,
		// which use g().
		field = parser.getPrimitive(object, "speed");
		entityItem.setSpeed(field != null ? field.l() : 0);
		field = parser.getPrimitive(object, "carryingCapacity");
		entityItem.setCarryingCapacity(field != null ? field.g() : 0);
		field = parser.getPrimitive(object, "pillageStrength");
		entityItem.setPillageStrength(field != null ? field.l() : 0);
		field = parser.getPrimitive(object, "upkeep");
		entityItem.setUpkeep(field != null ? field.l() : 0);
		field = parser.getPrimitive(object, "description");
		entityItem.setDescription(field != null ? field.k() : null);
		return entityItem;
	}

}
