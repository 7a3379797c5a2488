/*
 * Builds an EspionageLastReportEntity from a report response by reading four top-level values and
 * then an optional holding object. That holding has its own nested general, resources and
 * defensiveFacilities objects and its garrison and fieldArmy arrays. Each nested object is read
 * only if getObject returns it; otherwise the matching property is set to null rather than to an
 * empty instance, so consumers must null-check holding and its parts. Arrays go through
 * parseTypedArray with per-type readers that receive this parser, and primitives fall back to 0,
 * false or null when missing.
 */
package app.espionage;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.DefensiveFacilities;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.General;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity.Holding.Resources;

public class EspionageLastReportParser extends BaseResponseParser {

	@Override
	public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
		EspionageLastReportEntity model = new EspionageLastReportEntity();
		// The key is passed verbatim as "isEspionageSuccessfull", so a response using any other
		// spelling leaves the flag false.
		JsonPrimitive isEspionageSuccessfullPrimitive = getPrimitive(response, "isEspionageSuccessfull");
		model.setEspionageSuccessfull(isEspionageSuccessfullPrimitive != null ? isEspionageSuccessfullPrimitive.getAsBoolean() : false);
		// Ids default to 0 when the key is absent, so 0 cannot be told apart from a missing id; a
		// string primitive such as "42" still parses to 42, while a non-numeric string makes
		// getAsInt throw NumberFormatException.
		JsonPrimitive missionIdPrimitive = getPrimitive(response, "missionId");
		model.setMissionId(missionIdPrimitive != null ? missionIdPrimitive.getAsInt() : 0);
		JsonPrimitive userIdPrimitive = getPrimitive(response, "userId");
		model.setUserId(userIdPrimitive != null ? userIdPrimitive.getAsInt() : 0);
		JsonPrimitive userNamePrimitive = getPrimitive(response, "userName");
		model.setUserName(userNamePrimitive != null ? userNamePrimitive.getAsString() : null);

		// Stays null when the response has no holding object, and setHolding below then receives
		// null.
		Holding holding = null;
		JsonObject holdingJsonObject = getObject(response, "holding");
		if (holdingJsonObject != null) {
			holding = new Holding();
			JsonPrimitive idPrimitive = getPrimitive(holdingJsonObject, "id");
			holding.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
			JsonPrimitive terrainTypePrimitive = getPrimitive(holdingJsonObject, "terrainType");
			holding.setTerrainType(terrainTypePrimitive != null ? terrainTypePrimitive.getAsInt() : 0);
			JsonPrimitive populationPrimitive = getPrimitive(holdingJsonObject, "population");
			holding.setPopulation(populationPrimitive != null ? populationPrimitive.getAsInt() : 0);
			JsonPrimitive namePrimitive = getPrimitive(holdingJsonObject, "name");
			holding.setName(namePrimitive != null ? namePrimitive.getAsString() : null);
			JsonPrimitive isCapitalPrimitive = getPrimitive(holdingJsonObject, "isCapital");
			holding.setCapital(isCapitalPrimitive != null ? isCapitalPrimitive.getAsBoolean() : false);
			JsonPrimitive isPillagedPrimitive = getPrimitive(holdingJsonObject, "isPillaged");
			holding.setPillaged(isPillagedPrimitive != null ? isPillagedPrimitive.getAsBoolean() : false);
			JsonPrimitive isCastleDestroyedPrimitive = getPrimitive(holdingJsonObject, "isCastleDestroyed");
			holding.setCastleDestroyed(isCastleDestroyedPrimitive != null ? isCastleDestroyedPrimitive.getAsBoolean() : false);
			JsonPrimitive isBoxedPrimitive = getPrimitive(holdingJsonObject, "isBoxed");
			holding.setBoxed(isBoxedPrimitive != null ? isBoxedPrimitive.getAsBoolean() : false);
			// The key is read as "fortessLevel"; a response spelling it differently leaves the
			// level at 0.
			JsonPrimitive fortessLevelPrimitive = getPrimitive(holdingJsonObject, "fortessLevel");
			holding.setFortessLevel(fortessLevelPrimitive != null ? fortessLevelPrimitive.getAsInt() : 0);
			JsonPrimitive isGeneralAvailablePrimitive = getPrimitive(holdingJsonObject, "isGeneralAvailable");
			holding.setGeneralAvailable(isGeneralAvailablePrimitive != null ? isGeneralAvailablePrimitive.getAsBoolean() : false);

			// Follows the same pattern as holding: general stays null unless the holding carries a
			// general object.
			General general = null;
			JsonObject generalJsonObject = getObject(holdingJsonObject, "general");
			if (generalJsonObject != null) {
				general = new General();
				JsonPrimitive generalNamePrimitive = getPrimitive(generalJsonObject, "name");
				general.setName(generalNamePrimitive != null ? generalNamePrimitive.getAsString() : null);
				JsonPrimitive genderPrimitive = getPrimitive(generalJsonObject, "gender");
				general.setGender(genderPrimitive != null ? genderPrimitive.getAsString() : null);
				JsonPrimitive generalTypePrimitive = getPrimitive(generalJsonObject, "type");
				general.setType(generalTypePrimitive != null ? generalTypePrimitive.getAsInt() : 0);
				JsonPrimitive stagePrimitive = getPrimitive(generalJsonObject, "stage");
				general.setStage(stagePrimitive != null ? stagePrimitive.getAsInt() : 0);
				JsonPrimitive levelPrimitive = getPrimitive(generalJsonObject, "level");
				general.setLevel(levelPrimitive != null ? levelPrimitive.getAsInt() : 0);

				// The talent and skill readers are built inside this branch, so they run only when
				// a general object exists.
				JsonParserHelper.ElementParser<Holding.General.TalentsItem> talentsTypedArray = new TalentsItemReader(this);
				general.setTalents(parseTypedArray(generalJsonObject, "talents", talentsTypedArray));

				JsonParserHelper.ElementParser<Holding.General.SkillsItem> skillsTypedArray = new SkillsItemReader(this);
				general.setSkills(parseTypedArray(generalJsonObject, "skills", skillsTypedArray));

			}
			// Set unconditionally, so a missing general object leaves the holding with a null
			// general rather than an empty one.
			holding.setGeneral(general);

			Resources resources = null;
			// Resource amounts are read as int, and Gson's getAsInt takes intValue of the number,
			// so an out-of-range value is truncated rather than rejected: 3000000000 becomes
			// -1294967296.
			JsonObject resourcesJsonsObject = getObject(holdingJsonObject, "resources");
			if (resourcesJsonsObject != null) {
				resources = new Resources();
				JsonPrimitive woodPrimitive = getPrimitive(resourcesJsonsObject, "wood");
				resources.setWood(woodPrimitive != null ? woodPrimitive.getAsInt() : 0);
				JsonPrimitive ironPrimitive = getPrimitive(resourcesJsonsObject, "iron");
				resources.setIron(ironPrimitive != null ? ironPrimitive.getAsInt() : 0);
				JsonPrimitive stonePrimitive = getPrimitive(resourcesJsonsObject, "stone");
				resources.setStone(stonePrimitive != null ? stonePrimitive.getAsInt() : 0);
				JsonPrimitive goldPrimitive = getPrimitive(resourcesJsonsObject, "gold");
				resources.setGold(goldPrimitive != null ? goldPrimitive.getAsInt() : 0);
			}
			holding.setResources(resources);

			DefensiveFacilities defensiveFacilities = null;
			// Each level defaults to 0 on its own, so an object holding only moatLevel yields
			// curtainWallLevel 0 and towersLevel 0.
			JsonObject defensiveFacilitiesJsonObject = getObject(holdingJsonObject, "defensiveFacilities");
			if (defensiveFacilitiesJsonObject != null) {
				defensiveFacilities = new DefensiveFacilities();
				JsonPrimitive curtainWallLevelPrimitive = getPrimitive(defensiveFacilitiesJsonObject, "curtainWallLevel");
				defensiveFacilities.setCurtainWallLevel(curtainWallLevelPrimitive != null ? curtainWallLevelPrimitive.getAsInt() : 0);
				JsonPrimitive moatLevelPrimitive = getPrimitive(defensiveFacilitiesJsonObject, "moatLevel");
				defensiveFacilities.setMoatLevel(moatLevelPrimitive != null ? moatLevelPrimitive.getAsInt() : 0);
				JsonPrimitive towersLevelPrimitive = getPrimitive(defensiveFacilitiesJsonObject, "towersLevel");
				defensiveFacilities.setTowersLevel(towersLevelPrimitive != null ? towersLevelPrimitive.getAsInt() : 0);
			}
			holding.setDefensiveFacilities(defensiveFacilities);

			// Garrison and field army arrays are parsed only inside the holding branch, so without
			// a holding neither list is read.
			JsonParserHelper.ElementParser<Holding.GarrisonItem> garrisonTypedArray = new GarrisonItemReader(this);
			holding.setGarrison(parseTypedArray(holdingJsonObject, "garrison", garrisonTypedArray));

			JsonParserHelper.ElementParser<Holding.FieldArmyItem> fieldArmyTypedArray = new FieldArmyItemReader(this);
			holding.setFieldArmy(parseTypedArray(holdingJsonObject, "fieldArmy", fieldArmyTypedArray));
		}
		// Called outside the branch so the entity always gets a holding value, which is null when
		// the response has none.
		model.setHolding(holding);
		return model;
	}
}
