package app.espionage;

import java.lang.reflect.Type;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.DefensiveFacilities;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.General;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.Resources;

/**
 * Builds an EspionageLastReportEntity from the last-report response. Each nested block (holding,
 * general, resources, defensive facilities) is optional and stays null when its object is absent.
 */
public class EspionageLastReportParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(r response, Type type, n context) {
		EspionageLastReportEntity model = new EspionageLastReportEntity();
		// The key must match "isEspionageSuccessfull" exactly; any other spelling leaves the flag
		// false.
		s isEspionageSuccessfullPrimitive = getPrimitive(response, "isEspionageSuccessfull");
		model.setEspionageSuccessfull(isEspionageSuccessfullPrimitive != null ? isEspionageSuccessfullPrimitive.a() : false);
		s missionIdPrimitive = getPrimitive(response, "missionId");
		model.setMissionId(missionIdPrimitive != null ? missionIdPrimitive.g() : 0);
		s userIdPrimitive = getPrimitive(response, "userId");
		model.setUserId(userIdPrimitive != null ? userIdPrimitive.g() : 0);
		s userNamePrimitive = getPrimitive(response, "userName");
		model.setUserName(userNamePrimitive != null ? userNamePrimitive.k() : null);

		// Holding stays null unless a "holding" object is present, and every field below is read
		// from that object, not from the top-level response.
		Holding holding = null;
		r holdingJsonObject = getObject(response, "holding");
		if (holdingJsonObject != null) {
			holding = new Holding();
			s idPrimitive = getPrimitive(holdingJsonObject, "id");
			holding.setId(idPrimitive != null ? idPrimitive.g() : 0);
			s terrainTypePrimitive = getPrimitive(holdingJsonObject, "terrainType");
			holding.setTerrainType(terrainTypePrimitive != null ? terrainTypePrimitive.g() : 0);
			s populationPrimitive = getPrimitive(holdingJsonObject, "population");
			holding.setPopulation(populationPrimitive != null ? populationPrimitive.g() : 0);
			s namePrimitive = getPrimitive(holdingJsonObject, "name");
			holding.setName(namePrimitive != null ? namePrimitive.k() : null);
			s isCapitalPrimitive = getPrimitive(holdingJsonObject, "isCapital");
			holding.setCapital(isCapitalPrimitive != null ? isCapitalPrimitive.a() : false);
			s isPillagedPrimitive = getPrimitive(holdingJsonObject, "isPillaged");
			holding.setPillaged(isPillagedPrimitive != null ? isPillagedPrimitive.a() : false);
			s isCastleDestroyedPrimitive = getPrimitive(holdingJsonObject, "isCastleDestroyed");
			holding.setCastleDestroyed(isCastleDestroyedPrimitive != null ? isCastleDestroyedPrimitive.a() : false);
			s isBoxedPrimitive = getPrimitive(holdingJsonObject, "isBoxed");
			holding.setBoxed(isBoxedPrimitive != null ? isBoxedPrimitive.a() : false);
			// The key must match "fortessLevel" exactly; a different spelling leaves the level at
			// 0.
			s fortessLevelPrimitive = getPrimitive(holdingJsonObject, "fortessLevel");
			holding.setFortessLevel(fortessLevelPrimitive != null ? fortessLevelPrimitive.g() : 0);
			s isGeneralAvailablePrimitive = getPrimitive(holdingJsonObject, "isGeneralAvailable");
			holding.setGeneralAvailable(isGeneralAvailablePrimitive != null ? isGeneralAvailablePrimitive.a() : false);

			// General, resources and defensive facilities are each set even when null, so the
			// holding shows which of them the response contained.
			General general = null;
			r generalJsonObject = getObject(holdingJsonObject, "general");
			if (generalJsonObject != null) {
				general = new General();
				// This "name" is read inside the general object and is separate from the holding's
				// own "name".
				s generalNamePrimitive = getPrimitive(generalJsonObject, "name");
				general.setName(generalNamePrimitive != null ? generalNamePrimitive.k() : null);
				s genderPrimitive = getPrimitive(generalJsonObject, "gender");
				general.setGender(genderPrimitive != null ? genderPrimitive.k() : null);
				s generalTypePrimitive = getPrimitive(generalJsonObject, "type");
				general.setType(generalTypePrimitive != null ? generalTypePrimitive.g() : 0);
				s stagePrimitive = getPrimitive(generalJsonObject, "stage");
				general.setStage(stagePrimitive != null ? stagePrimitive.g() : 0);
				s levelPrimitive = getPrimitive(generalJsonObject, "level");
				general.setLevel(levelPrimitive != null ? levelPrimitive.g() : 0);

				// Talents and skills are read only when a general object exists; without one, the
				// general and these lists stay unset.
				JsonParserHelper.ElementParser talentsTypedArray = new TalentsItemReader(this);
				general.setTalents(parseTypedArray(generalJsonObject, "talents", talentsTypedArray));

				JsonParserHelper.ElementParser skillsTypedArray = new SkillsItemReader(this);
				general.setSkills(parseTypedArray(generalJsonObject, "skills", skillsTypedArray));

			}
			holding.setGeneral(general);

			Resources resources = null;
			r resourcesJsonsObject = getObject(holdingJsonObject, "resources");
			if (resourcesJsonsObject != null) {
				resources = new Resources();
				s woodPrimitive = getPrimitive(resourcesJsonsObject, "wood");
				resources.setWood(woodPrimitive != null ? woodPrimitive.g() : 0);
				s ironPrimitive = getPrimitive(resourcesJsonsObject, "iron");
				resources.setIron(ironPrimitive != null ? ironPrimitive.g() : 0);
				s stonePrimitive = getPrimitive(resourcesJsonsObject, "stone");
				resources.setStone(stonePrimitive != null ? stonePrimitive.g() : 0);
				s goldPrimitive = getPrimitive(resourcesJsonsObject, "gold");
				resources.setGold(goldPrimitive != null ? goldPrimitive.g() : 0);
			}
			holding.setResources(resources);

			DefensiveFacilities defensiveFacilities = null;
			r defensiveFacilitiesJsonObject = getObject(holdingJsonObject, "defensiveFacilities");
			if (defensiveFacilitiesJsonObject != null) {
				defensiveFacilities = new DefensiveFacilities();
				s curtainWallLevelPrimitive = getPrimitive(defensiveFacilitiesJsonObject, "curtainWallLevel");
				defensiveFacilities.setCurtainWallLevel(curtainWallLevelPrimitive != null ? curtainWallLevelPrimitive.g() : 0);
				s moatLevelPrimitive = getPrimitive(defensiveFacilitiesJsonObject, "moatLevel");
				defensiveFacilities.setMoatLevel(moatLevelPrimitive != null ? moatLevelPrimitive.g() : 0);
				s towersLevelPrimitive = getPrimitive(defensiveFacilitiesJsonObject, "towersLevel");
				defensiveFacilities.setTowersLevel(towersLevelPrimitive != null ? towersLevelPrimitive.g() : 0);
			}
			holding.setDefensiveFacilities(defensiveFacilities);

			// Garrison and field army come from the holding object, not the general, so they are
			// parsed whether or not a general is present.
			JsonParserHelper.ElementParser garrisonTypedArray = new GarrisonItemReader(this);
			holding.setGarrison(parseTypedArray(holdingJsonObject, "garrison", garrisonTypedArray));

			JsonParserHelper.ElementParser fieldArmyTypedArray = new FieldArmyItemReader(this);
			holding.setFieldArmy(parseTypedArray(holdingJsonObject, "fieldArmy", fieldArmyTypedArray));
		}
		// Called even when holding is null, so callers must handle a report without a holding.
		model.setHolding(holding);
		return model;
	}
}
