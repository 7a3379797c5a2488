package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;

/**
 * Turns one "totalArmy" element of a player mass-espionage response into a TotalArmyItem. It reads
 * the same fields as AllianceTotalArmyParser.
 */
public class PlayerTotalArmyParser implements JsonParserHelper.SingleElementParser {
	public final MassEspionagePlayerParser helper;

	public PlayerTotalArmyParser(MassEspionagePlayerParser helper) {
		this.helper = helper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element must be non-null, because it is dereferenced before any field is read.
		r jsonObject = jsonElement.i();
		JsonParserHelper massEspionagePlayerParser = this.helper;
		// Throws NullPointerException before the item is built if helper is null.
		Objects.requireNonNull(massEspionagePlayerParser);
		MassEspionageAbstractEntity.TotalArmyItem totalArmyItem = new MassEspionageAbstractEntity.TotalArmyItem();
		s attack = massEspionagePlayerParser.getPrimitive(jsonObject, "attack");
		totalArmyItem.setAttack(attack != null ? attack.g() : 0);
		s hitPoints = massEspionagePlayerParser.getPrimitive(jsonObject, "hitPoints");
		totalArmyItem.setHitPoints(hitPoints != null ? hitPoints.g() : 0);
		s speed = massEspionagePlayerParser.getPrimitive(jsonObject, "speed");
		// speed, pillageStrength and upkeep are read with l() rather than g(). Each still defaults
		// to 0 when absent.
		totalArmyItem.setSpeed(speed != null ? speed.l() : 0);
		s carryingCapacity = massEspionagePlayerParser.getPrimitive(jsonObject, "carryingCapacity");
		totalArmyItem.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.g() : 0);
		s pillageStrength = massEspionagePlayerParser.getPrimitive(jsonObject, "pillageStrength");
		totalArmyItem.setPillageStrength(pillageStrength != null ? pillageStrength.l() : 0);
		s upkeep = massEspionagePlayerParser.getPrimitive(jsonObject, "upkeep");
		totalArmyItem.setUpkeep(upkeep != null ? upkeep.l() : 0);
		s name = massEspionagePlayerParser.getPrimitive(jsonObject, "name");
		totalArmyItem.setName(name != null ? name.k() : null);
		s description = massEspionagePlayerParser.getPrimitive(jsonObject, "description");
		totalArmyItem.setDescription(description != null ? description.k() : null);
		s type = massEspionagePlayerParser.getPrimitive(jsonObject, "type");
		totalArmyItem.setType(type != null ? type.k() : null);
		s count = massEspionagePlayerParser.getPrimitive(jsonObject, "count");
		// A missing count reads as 0, which cannot be told apart from an explicit zero.
		totalArmyItem.setCount(count != null ? count.g() : 0);
		return totalArmyItem;
	}
}
