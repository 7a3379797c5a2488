package app.messages.parsers;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

/**
 * Parses one unit entry of the "army" array for AllianceArmyArrivalParser, reading every key
 * through that parser's getPrimitive.
 */
public class AllianceArmyArrivalItemParser implements JsonParserHelper.ElementParser {
	public final AllianceArmyArrivalParser parent;

	public AllianceArmyArrivalItemParser(AllianceArmyArrivalParser parent) {
		this.parent = parent;
	}

	@Override
	public Serializable parse(p jsonElement) {
		r jsonObject = jsonElement.i();
		MessagesSystemAllianceArmyArrivalEntity.ArmyItem item = new MessagesSystemAllianceArmyArrivalEntity.ArmyItem();
		// Absent string keys stay null and absent numeric keys become 0.
		item.setType(parent.getPrimitive(jsonObject, "type") != null ? parent.getPrimitive(jsonObject, "type").k() : null);
		item.setName(parent.getPrimitive(jsonObject, "name") != null ? parent.getPrimitive(jsonObject, "name").k() : null);
		item.setDescription(parent.getPrimitive(jsonObject, "description") != null ? parent.getPrimitive(jsonObject, "description").k() : null);
		item.setCount(parent.getPrimitive(jsonObject, "count") != null ? parent.getPrimitive(jsonObject, "count").g() : 0);
		item.setAttack(parent.getPrimitive(jsonObject, "attack") != null ? parent.getPrimitive(jsonObject, "attack").g() : 0);
		item.setHitPoints(parent.getPrimitive(jsonObject, "hitPoints") != null ? parent.getPrimitive(jsonObject, "hitPoints").g() : 0);
		// Speed, pillageStrength and upkeep are read with l(), while count, attack, hitPoints and
		// carryingCapacity use g(). Keep that split when editing or adding fields.
		item.setSpeed(parent.getPrimitive(jsonObject, "speed") != null ? parent.getPrimitive(jsonObject, "speed").l() : 0);
		item.setCarryingCapacity(parent.getPrimitive(jsonObject, "carryingCapacity") != null ? parent.getPrimitive(jsonObject, "carryingCapacity").g() : 0);
		item.setPillageStrength(parent.getPrimitive(jsonObject, "pillageStrength") != null ? parent.getPrimitive(jsonObject, "pillageStrength").l() : 0);
		item.setUpkeep(parent.getPrimitive(jsonObject, "upkeep") != null ? parent.getPrimitive(jsonObject, "upkeep").l() : 0);
		return item;
	}
}
