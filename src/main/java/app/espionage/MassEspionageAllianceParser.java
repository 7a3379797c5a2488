package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;

/**
 * Builds a MassEspionageAllianceEntity from an alliance mass-espionage response. Absent scalars
 * fall back to 0, null or false.
 */
public class MassEspionageAllianceParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		MassEspionageAllianceEntity massEspionageAllianceEntity = new MassEspionageAllianceEntity();
		s allianceId = getPrimitive(jsonObject, "allianceId");
		massEspionageAllianceEntity.setAllianceId(allianceId != null ? allianceId.g() : 0);
		s allianceName = getPrimitive(jsonObject, "allianceName");
		massEspionageAllianceEntity.setAllianceName(allianceName != null ? allianceName.k() : null);
		// The key "isSuccessfull" must match this spelling exactly. If it is absent, the result is
		// false.
		s isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
		massEspionageAllianceEntity.setSuccessfull(isSuccessfull != null ? isSuccessfull.a() : false);
		r resources = getObject(jsonObject, "resources");
		// resources stays null when the object is absent, not an empty Resources, so consumers
		// must allow null.
		MassEspionageAbstractEntity.Resources resources2 = null;
		if (resources != null) {
			// Inside a present resources object, each missing wood, iron, stone or gold value
			// becomes 0.
			resources2 = new MassEspionageAbstractEntity.Resources();
			s wood = getPrimitive(resources, "wood");
			resources2.setWood(wood != null ? wood.g() : 0);
			s iron = getPrimitive(resources, "iron");
			resources2.setIron(iron != null ? iron.g() : 0);
			s stone = getPrimitive(resources, "stone");
			resources2.setStone(stone != null ? stone.g() : 0);
			s gold = getPrimitive(resources, "gold");
			resources2.setGold(gold != null ? gold.g() : 0);
		}
		massEspionageAllianceEntity.setResources(resources2);
		massEspionageAllianceEntity.setTotalArmy(parseTypedArray(jsonObject, "totalArmy", new AllianceTotalArmyParser(this)));
		s holdingsList = getPrimitive(jsonObject, "holdingsList");
		massEspionageAllianceEntity.setHoldingsList(holdingsList != null ? holdingsList.k() : null);
		// holdings is read through the deserialization context as int[], unlike totalArmy, which
		// goes through parseTypedArray.
		massEspionageAllianceEntity.setHoldings(getTyped(jsonDeserializationContext, jsonObject, "holdings", new EspionageIntArrayTypeToken(this)));
		s alliancePoints = getPrimitive(jsonObject, "alliancePoints");
		// alliancePoints is read with m(), a different accessor from the other numbers. An absent
		// value still gives 0.
		massEspionageAllianceEntity.setAlliancePoints(alliancePoints != null ? alliancePoints.m() : 0);
		s espionageLevel = getPrimitive(jsonObject, "espionageLevel");
		massEspionageAllianceEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);
		s espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
		massEspionageAllianceEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);
		s espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
		massEspionageAllianceEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);
		s espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
		massEspionageAllianceEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.g() : 0);
		return massEspionageAllianceEntity;
	}
}
