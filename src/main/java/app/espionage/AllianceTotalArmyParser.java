package app.espionage;

import java.io.Serializable;
import java.util.Objects;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;

/**
 * Turns one "totalArmy" element of an alliance mass-espionage response into a TotalArmyItem. It
 * reads the same fields as PlayerTotalArmyParser and differs only in its helper type.
 */
public class AllianceTotalArmyParser implements JsonParserHelper.SingleElementParser {
	public final MassEspionageAllianceParser helper;

	public AllianceTotalArmyParser(MassEspionageAllianceParser helper) {
		this.helper = helper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// The element must be non-null, because it is dereferenced before any field is read.
		r jsonObject = jsonElement.i();
		JsonParserHelper massEspionageAllianceParser = this.helper;
		Objects.requireNonNull(massEspionageAllianceParser);
		MassEspionageAbstractEntity.TotalArmyItem totalArmyItem = new MassEspionageAbstractEntity.TotalArmyItem();
		s attack = massEspionageAllianceParser.getPrimitive(jsonObject, "attack");
		totalArmyItem.setAttack(attack != null ? attack.g() : 0);
		s hitPoints = massEspionageAllianceParser.getPrimitive(jsonObject, "hitPoints");
		totalArmyItem.setHitPoints(hitPoints != null ? hitPoints.g() : 0);
		s speed = massEspionageAllianceParser.getPrimitive(jsonObject, "speed");
		// speed, pillageStrength and upkeep are read with l() rather than g(). Each still defaults
		// to 0 when absent.
		totalArmyItem.setSpeed(speed != null ? speed.l() : 0);
		s carryingCapacity = massEspionageAllianceParser.getPrimitive(jsonObject, "carryingCapacity");
		totalArmyItem.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.g() : 0);
		s pillageStrength = massEspionageAllianceParser.getPrimitive(jsonObject, "pillageStrength");
		totalArmyItem.setPillageStrength(pillageStrength != null ? pillageStrength.l() : 0);
		s upkeep = massEspionageAllianceParser.getPrimitive(jsonObject, "upkeep");
		totalArmyItem.setUpkeep(upkeep != null ? upkeep.l() : 0);
		s name = massEspionageAllianceParser.getPrimitive(jsonObject, "name");
		totalArmyItem.setName(name != null ? name.k() : null);
		s description = massEspionageAllianceParser.getPrimitive(jsonObject, "description");
		totalArmyItem.setDescription(description != null ? description.k() : null);
		s type = massEspionageAllianceParser.getPrimitive(jsonObject, "type");
		// type is text here and defaults to null when absent.
		totalArmyItem.setType(type != null ? type.k() : null);
		s count = massEspionageAllianceParser.getPrimitive(jsonObject, "count");
		totalArmyItem.setCount(count != null ? count.g() : 0);
		return totalArmyItem;
	}
}
