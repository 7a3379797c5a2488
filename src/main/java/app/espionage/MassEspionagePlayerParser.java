package app.espionage;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;

/**
 * Builds a MassEspionagePlayerEntity. It mirrors MassEspionageAllianceParser, but also reads
 * userPoints, canSimulate and the optional simulationInfo block.
 */
public class MassEspionagePlayerParser extends BaseResponseParser {
	@Override
	public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
		MassEspionagePlayerEntity massEspionagePlayerEntity = new MassEspionagePlayerEntity();
		s userId = getPrimitive(jsonObject, "userId");
		massEspionagePlayerEntity.setUserId(userId != null ? userId.g() : 0);
		s userName = getPrimitive(jsonObject, "userName");
		massEspionagePlayerEntity.setUserName(userName != null ? userName.k() : null);
		s isSuccessfull = getPrimitive(jsonObject, "isSuccessfull");
		massEspionagePlayerEntity.setSuccessfull(isSuccessfull != null ? isSuccessfull.a() : false);
		r resources = getObject(jsonObject, "resources");
		// resources stays null when the object is absent, not an empty Resources. Inside a present
		// object, missing values become 0.
		MassEspionageAbstractEntity.Resources resources2 = null;
		if (resources != null) {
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
		massEspionagePlayerEntity.setResources(resources2);
		massEspionagePlayerEntity.setTotalArmy(parseTypedArray(jsonObject, "totalArmy", new PlayerTotalArmyParser(this)));
		s userPoints = getPrimitive(jsonObject, "userPoints");
		// userPoints is read with m(), unlike the other numbers. An absent value gives 0.
		massEspionagePlayerEntity.setUserPoints(userPoints != null ? userPoints.m() : 0);
		s canSimulate = getPrimitive(jsonObject, "canSimulate");
		// A missing canSimulate reads as false.
		massEspionagePlayerEntity.setCanSimulate(canSimulate != null ? canSimulate.a() : false);
		// zennoVoId is set only when this test on "simulationInfo" passes. Otherwise the setter
		// is never called, and the entity keeps its own default.
		if (jsonObject.r("simulationInfo")) {
			r simulationInfo = jsonObject.q("simulationInfo");
			massEspionagePlayerEntity.setZennoVoId(getInt(simulationInfo, "zennoVoId"));
		}
		s holdingsList = getPrimitive(jsonObject, "holdingsList");
		massEspionagePlayerEntity.setHoldingsList(holdingsList != null ? holdingsList.k() : null);
		// holdings goes through the deserialization context as int[] using
		// HoldingsIntArrayTypeToken, not through parseTypedArray.
		massEspionagePlayerEntity.setHoldings(getTyped(jsonDeserializationContext, jsonObject, "holdings", new HoldingsIntArrayTypeToken(this)));
		s espionageLevel = getPrimitive(jsonObject, "espionageLevel");
		massEspionagePlayerEntity.setEspionageLevel(espionageLevel != null ? espionageLevel.g() : 0);
		s espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
		massEspionagePlayerEntity.setEspionageLevelOwn(espionageLevelOwn != null ? espionageLevelOwn.g() : 0);
		s espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
		massEspionagePlayerEntity.setEspionageLevelAlliance(espionageLevelAlliance != null ? espionageLevelAlliance.g() : 0);
		s espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
		massEspionagePlayerEntity.setEspionageLevelEmperor(espionageLevelEmperor != null ? espionageLevelEmperor.g() : 0);
		return massEspionagePlayerEntity;
	}
}
