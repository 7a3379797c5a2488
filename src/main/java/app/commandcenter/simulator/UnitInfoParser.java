package app.commandcenter.simulator;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

/**
 * Builds one SimulatorEntity.UnitsFullInfo from a unit object. Every scalar field is optional:
 * absent text becomes null and absent numbers become 0.
 */
public class UnitInfoParser implements JsonParserHelper.SingleElementParser {
	public final SimulatorDeserializer helper;

	public UnitInfoParser(SimulatorDeserializer helper) {
		this.helper = helper;
	}

	@Override
	public Serializable parse(p jsonElement) {
		// jsonElement must be non-null, because it is dereferenced before any field is read.
		r jsonObject = jsonElement.i();
		SimulatorEntity.UnitsFullInfo unitsFullInfo = new SimulatorEntity.UnitsFullInfo();
		s type = helper.getPrimitive(jsonObject, "type");
		unitsFullInfo.setType(type != null ? type.k() : null);
		s name = helper.getPrimitive(jsonObject, "name");
		unitsFullInfo.setName(name != null ? name.k() : null);
		s description = helper.getPrimitive(jsonObject, "description");
		unitsFullInfo.setDescription(description != null ? description.k() : null);
		s attack = helper.getPrimitive(jsonObject, "attack");
		unitsFullInfo.setAttack(attack != null ? attack.g() : 0);
		s hitPoints = helper.getPrimitive(jsonObject, "hitPoints");
		unitsFullInfo.setHitPoints(hitPoints != null ? hitPoints.g() : 0);
		s speed = helper.getPrimitive(jsonObject, "speed");
		// speed, pillageStrength and upkeep are read with l(), unlike the other numbers. Each
		// still becomes 0 when absent.
		unitsFullInfo.setSpeed(speed != null ? speed.l() : 0);
		s carryingCapacity = helper.getPrimitive(jsonObject, "carryingCapacity");
		unitsFullInfo.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.g() : 0);
		s pillageStrength = helper.getPrimitive(jsonObject, "pillageStrength");
		unitsFullInfo.setPillageStrength(pillageStrength != null ? pillageStrength.l() : 0);
		s upkeep = helper.getPrimitive(jsonObject, "upkeep");
		unitsFullInfo.setUpkeep(upkeep != null ? upkeep.l() : 0);
		s goldEquivalent = helper.getPrimitive(jsonObject, "goldEquivalent");
		unitsFullInfo.setGoldEquivalent(goldEquivalent != null ? goldEquivalent.g() : 0);
		// requirements has no null guard here, and its nested parser receives this parser rather
		// than helper.
		unitsFullInfo.setRequirements(helper.parseArray(jsonObject.p("requirements"), new UnitRequirementDeserializer(this)));
		return unitsFullInfo;
	}
}
