/*
 * Builds a ZennoVoEntity from one spy report object. createEntity reads the top-level ids, names,
 * flags, points and espionage levels, hands the target holding to parseHoldingReport, and adds the
 * alliance-sub extras and NPC growth data only when their objects exist. parseHoldingReport builds
 * the general, resources, defensive facilities and army lists, passing array elements to
 * ElementParser adapters. Those adapters call back into the static parseArmyItem and
 * parseSkillsAndTalents with this parser, whose inherited getPrimitive they use. The class
 * declares no fields, so each createEntity call starts from a new entity.
 */
package spy.parsers;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper.ElementParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;

import app.adapter.spy.data.SpyData;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.DefensiveFacilities;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.General;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.HoldingReportItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.Resources;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity.SkillsAndTalentsItem;

/**
 * Turns a spy report response into ZennoVoEntity. Every scalar read follows one rule: a missing
 * key leaves 0, false or null, so callers cannot tell an absent value from an explicit zero.
 */
public class ZennoVoParser extends BaseResponseParser {

    /**
     * Reads every key straight from jsonObject. context matters only for the four alliance-sub
     * arrays, whose adapters deserialize their elements through Gson instead of field by field.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        ZennoVoEntity entity = new ZennoVoEntity();
        JsonPrimitive level = getPrimitive(jsonObject, "level");
        // Every scalar below repeats one pattern: a null from getPrimitive means the key is
        // absent, so the default is stored. A present value still goes through Gson conversion.
        // getAsInt on a non-numeric string throws NumberFormatException, while getAsBoolean parses
        // the text, so "true" in quotes gives true and any other string gives false.
        entity.setLevel(null != level ? level.getAsInt() : 0);
        JsonPrimitive isEspionageSuccessfull = getPrimitive(jsonObject, "isEspionageSuccessfull");
        entity.setEspionageSuccessfull(null != isEspionageSuccessfull ?
                isEspionageSuccessfull.getAsBoolean() : false);
        JsonPrimitive isExclusive = getPrimitive(jsonObject, "isExclusive");
        entity.setExclusive(null != isExclusive ?
                isExclusive.getAsBoolean() : false);
        JsonPrimitive missionId = getPrimitive(jsonObject, "missionId");
        // getAsInt truncates a fractional number, so a missionId of 4.9 is stored as 4.
        entity.setMissionId(null != missionId ?
                missionId.getAsInt() : 0);
        JsonPrimitive userId = getPrimitive(jsonObject, "userId");
        entity.setUserId(null != userId ?
                userId.getAsInt() : 0);
        JsonPrimitive userName = getPrimitive(jsonObject, "userName");
        // getAsString also accepts numbers and booleans and returns their text, so a userName of
        // 42 is stored as the string "42".
        entity.setUserName(null != userName ?
                userName.getAsString() : null);
        JsonPrimitive allianceName = getPrimitive(jsonObject, "allianceName");
        entity.setAllianceName(null != allianceName ?
                allianceName.getAsString() : null);
        JsonPrimitive allianceId = getPrimitive(jsonObject, "allianceId");
        entity.setAllianceId(null != allianceId ?
                allianceId.getAsInt() : 0);
        // If both keys hold objects, only "holding" is parsed. The alternate key is tried only
        // when this first lookup returns null, and the entity's holding stays null when neither
        // key yields an item.
        HoldingReportItem holding = parseHoldingReport(jsonObject, "holding");
        if (holding == null) {
            // fall back to the misspelled key
            holding = parseHoldingReport(jsonObject, "holidng");
        }
        entity.setHolding(holding);
        JsonPrimitive hasAlliancePremium = getPrimitive(jsonObject, "hasAlliancePremium");
        entity.setHasAlliancePremium(null != hasAlliancePremium ?
                hasAlliancePremium.getAsBoolean() : false);
        JsonPrimitive canShowMissions = getPrimitive(jsonObject, "canShowMissions");
        entity.setCanShowMissions(null != canShowMissions ?
                canShowMissions.getAsBoolean() : false);
        // The alliance-sub block and each of its five keys are optional and independent, and an
        // absent key leaves its setter uncalled. A key that is present must hold the expected JSON
        // type, since an explicit JSON null or a wrong type makes the conversion throw instead of
        // being skipped.
        if(jsonObject.has("additionalReportFromAllianceSub")) {
            JsonObject additionalReport = jsonObject.get("additionalReportFromAllianceSub").getAsJsonObject();
            if(additionalReport.has("special"))
                entity.setMoraleSpecResWonders(parseArray(additionalReport.get("special").getAsJsonArray(), new BonusEspionagePackAdapter(this, context)));
            if(additionalReport.has("items"))
                entity.setMilitaryItems(parseArray(additionalReport.get("items").getAsJsonArray(), new ImperialItemAdapter(this, context)));
            // researches produce the same BonusEspionagePack type as special, through
            // ResearchBonusAdapter, but they go to a separate entity list.
            if(additionalReport.has("researches"))
                entity.setMilitaryResearchAndPremium(parseArray(additionalReport.get("researches").getAsJsonArray(), new ResearchBonusAdapter(this, context)));
            // AlliancePremiumAdapter chooses the class per element, so one alliancePremium array
            // can mix sanctuary bonuses and espionage packs in a single result.
            if(additionalReport.has("alliancePremium"))
                entity.setAlliancePremiumSanctuaryBonus(parseArray(additionalReport.getAsJsonObject().get("alliancePremium").getAsJsonArray(), new AlliancePremiumAdapter(this, context)));
            if(additionalReport.has("formation")) {
                JsonObject formationObject = additionalReport.getAsJsonObject("formation");
                // Only label is set on this SpyData, from formation.name, and every other SpyData
                // field keeps the value its constructor gives it.
                SpyData spyData = new SpyData();
                // the id is read but not stored
                getInt(formationObject, "id");
                spyData.label = getString(formationObject, "name");
                entity.setFormation(spyData);
            }
        }
        JsonPrimitive zennoVoId = getPrimitive(jsonObject, "zennoVoId");
        entity.setZennoVoId(null != zennoVoId ?
                zennoVoId.getAsInt() : 0);
        JsonPrimitive reportType = getPrimitive(jsonObject, "type");
        entity.setType(null != reportType ?
                reportType.getAsInt() : 0);
        JsonPrimitive reportDate = getPrimitive(jsonObject, "reportDate");
        entity.setReportDate(null != reportDate ?
                reportDate.getAsString() : null);
        JsonPrimitive canSimulate = getPrimitive(jsonObject, "canSimulate");
        entity.setCanSimulate(null != canSimulate ?
                canSimulate.getAsBoolean() : false);
        JsonPrimitive isLastReport = getPrimitive(jsonObject, "isLastReport");
        entity.setLastReport(null != isLastReport ?
                isLastReport.getAsBoolean() : false);
        // Points are read as long so values beyond the int range fit, and the int literal 0
        // default widens to 0L.
        JsonPrimitive userPoints = getPrimitive(jsonObject, "userPoints");
        entity.setUserPoints(null != userPoints ?
                userPoints.getAsLong() : 0);
        JsonPrimitive alliancePoints = getPrimitive(jsonObject, "alliancePoints");
        entity.setAlliancePoints(null != alliancePoints ?
                alliancePoints.getAsLong() : 0);
        // The own, alliance and emperor espionage levels are stored beside the main one rather
        // than combined, and each missing key gives 0.
        JsonPrimitive espionageLevel = getPrimitive(jsonObject, "espionageLevel");
        entity.setEspionageLevel(null != espionageLevel ?
                espionageLevel.getAsInt() : 0);
        JsonPrimitive espionageLevelOwn = getPrimitive(jsonObject, "espionageLevelOwn");
        entity.setEspionageLevelOwn(null != espionageLevelOwn ?
                espionageLevelOwn.getAsInt() : 0);
        JsonPrimitive espionageLevelAlliance = getPrimitive(jsonObject, "espionageLevelAlliance");
        entity.setEspionageLevelAlliance(null != espionageLevelAlliance ?
                espionageLevelAlliance.getAsInt() : 0);
        JsonPrimitive espionageLevelEmperor = getPrimitive(jsonObject, "espionageLevelEmperor");
        entity.setEspionageLevelEmperor(null != espionageLevelEmperor ?
                espionageLevelEmperor.getAsInt() : 0);

        // npcGrowthData stays null without a growthData object. Null therefore means no data,
        // while an empty growthData object yields an instance with all three fields 0.
        JsonObject growthDataJson = getObject(jsonObject, "growthData");
        ZennoVoEntity.NpcGrowthData npcGrowthData = null;
        if (growthDataJson != null) {
            npcGrowthData = new ZennoVoEntity.NpcGrowthData();
            JsonPrimitive currentLevel = getPrimitive(growthDataJson, "currentLevel");
            if (currentLevel != null) {
                // read but not stored
                currentLevel.getAsInt();
            }
            // The stored fields take other names than the keys: nextLevel goes to baseGrowth,
            // neededHits to growthRate and hits to growthCap. For example
            // {"currentLevel":2,"nextLevel":3,"neededHits":10,"hits":4} stores 3, 10 and 4.
            JsonPrimitive nextLevel = getPrimitive(growthDataJson, "nextLevel");
            npcGrowthData.baseGrowth = nextLevel != null ? nextLevel.getAsInt() : 0;
            JsonPrimitive neededHits = getPrimitive(growthDataJson, "neededHits");
            npcGrowthData.growthRate = neededHits != null ? neededHits.getAsInt() : 0;
            JsonPrimitive hits = getPrimitive(growthDataJson, "hits");
            npcGrowthData.growthCap = hits != null ? hits.getAsInt() : 0;
        }
        entity.setNpcGrowthData(npcGrowthData);

        return entity;
    }

    /**
     * holdingJson is the enclosing object and key names the child to read. Returns null only when
     * getObject finds no child there. An empty child object still yields an item with every field
     * defaulted, which createEntity's fallback treats as found.
     */
    public final HoldingReportItem parseHoldingReport(JsonObject holdingJson, String key) {
        JsonObject holdingReportJson = getObject(holdingJson, key);

        if (holdingReportJson == null) {
            return null;
        }

        HoldingReportItem item = new HoldingReportItem();
        JsonPrimitive id = getPrimitive(holdingReportJson, "id");
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive terrainType = getPrimitive(holdingReportJson, "terrainType");
        item.setTerrainType(terrainType != null ? terrainType.getAsInt() : 0);
        JsonPrimitive population = getPrimitive(holdingReportJson, "population");
        item.setPopulation(population != null ? population.getAsInt() : 0);
        JsonPrimitive name = getPrimitive(holdingReportJson, "name");
        item.setName(name != null ? name.getAsString() : null);
        JsonPrimitive isCapital = getPrimitive(holdingReportJson, "isCapital");
        item.setCapital(isCapital != null ? isCapital.getAsBoolean() : false);
        JsonPrimitive isPillaged = getPrimitive(holdingReportJson, "isPillaged");
        item.setPillaged(isPillaged != null ? isPillaged.getAsBoolean() : false);
        JsonPrimitive isCastleDestroyed = getPrimitive(holdingReportJson, "isCastleDestroyed");
        item.setCastleDestroyed(isCastleDestroyed != null ? isCastleDestroyed.getAsBoolean() : false);
        JsonPrimitive isBoxed = getPrimitive(holdingReportJson, "isBoxed");
        item.setBoxed(isBoxed != null ? isBoxed.getAsBoolean() : false);
        JsonPrimitive fortessLevel = getPrimitive(holdingReportJson, "fortessLevel");
        item.setFortessLevel(fortessLevel != null ? fortessLevel.getAsInt() : 0);
        JsonPrimitive isGeneralAvailable = getPrimitive(holdingReportJson, "isGeneralAvailable");
        item.setGeneralAvailable(isGeneralAvailable != null ? isGeneralAvailable.getAsBoolean() : false);

        // general, resources and defensiveFacilities each stay null when their object is missing
        // rather than becoming default-filled instances, so readers must null-check them.
        JsonObject generalJson = getObject(holdingReportJson, "general");
        General general = null;
        if (generalJson != null) {
            general = new General();
            JsonPrimitive generalName = getPrimitive(generalJson, "name");
            general.setName(generalName != null ? generalName.getAsString() : null);
            JsonPrimitive img = getPrimitive(generalJson, "img");
            general.setImgPath(img != null ? img.getAsString() : null);
            JsonPrimitive isBaby = getPrimitive(generalJson, "isBaby");
            general.setBaby(isBaby != null ? isBaby.getAsBoolean() : false);
            JsonPrimitive generalLevel = getPrimitive(generalJson, "level");
            general.setLevel(generalLevel != null ? generalLevel.getAsInt() : 0);
            // Talents and skills share one element shape and the static parseSkillsAndTalents.
            // Only the adapter class and target setter differ, so a change to the element format
            // affects both.
            general.setTalents(this.parseTypedArray(generalJson, "talents",
                    new TalentsAdapter(this)));
            general.setSkills(this.parseTypedArray(generalJson, "skills",
                    new SkillsAdapter(this)));
            JsonPrimitive isExiled = getPrimitive(generalJson, "isExiled");
            general.setExiled(isExiled != null ? isExiled.getAsBoolean() : false);
            JsonPrimitive rarity = getPrimitive(generalJson, "rarity");
            general.setRarity(rarity != null ? rarity.getAsString() : null);
        }
        item.setGeneral(general);

        // Resource amounts are read as long, but population here is an int, like the holding's own
        // population field.
        JsonObject resourcesJson = getObject(holdingReportJson, "resources");
        Resources resources = null;
        if (resourcesJson != null) {
            resources = new Resources();
            JsonPrimitive wood = getPrimitive(resourcesJson, "wood");
            resources.setWood(wood != null ? wood.getAsLong() : 0);
            JsonPrimitive iron = getPrimitive(resourcesJson, "iron");
            resources.setIron(iron != null ? iron.getAsLong() : 0);
            JsonPrimitive stone = getPrimitive(resourcesJson, "stone");
            resources.setStone(stone != null ? stone.getAsLong() : 0);
            JsonPrimitive gold = getPrimitive(resourcesJson, "gold");
            resources.setGold(gold != null ? gold.getAsLong() : 0);
            JsonPrimitive resourcePopulation = getPrimitive(resourcesJson, "population");
            resources.setPopulation(resourcePopulation != null ? resourcePopulation.getAsInt() : 0);
        }
        item.setResources(resources);

        // All six facility levels are ints defaulting to 0, and each key is independent, so a
        // partial object still builds.
        JsonObject facilitiesJson = getObject(holdingReportJson, "defensiveFacilities");
        DefensiveFacilities defensiveFacilities = null;
        if (facilitiesJson != null) {
            defensiveFacilities = new DefensiveFacilities();
            JsonPrimitive rampartLevel = getPrimitive(facilitiesJson, "rampartLevel");
            defensiveFacilities.setRampartLevel(rampartLevel != null ? rampartLevel.getAsInt() : 0);
            JsonPrimitive militaryCampLevel = getPrimitive(facilitiesJson, "militaryCampLevel");
            defensiveFacilities.setMilitaryCampLevel(militaryCampLevel != null ? militaryCampLevel.getAsInt() : 0);
            JsonPrimitive fieldFortificationLevel = getPrimitive(facilitiesJson, "fieldFortificationLevel");
            defensiveFacilities.setFieldFortificationLevel(fieldFortificationLevel != null ? fieldFortificationLevel.getAsInt() : 0);
            JsonPrimitive curtainWallLevel = getPrimitive(facilitiesJson, "curtainWallLevel");
            defensiveFacilities.setCurtainWallLevel(curtainWallLevel != null ? curtainWallLevel.getAsInt() : 0);
            JsonPrimitive moatLevel = getPrimitive(facilitiesJson, "moatLevel");
            defensiveFacilities.setMoatLevel(moatLevel != null ? moatLevel.getAsInt() : 0);
            JsonPrimitive towersLevel = getPrimitive(facilitiesJson, "towersLevel");
            defensiveFacilities.setTowersLevel(towersLevel != null ? towersLevel.getAsInt() : 0);
        }
        item.setDefensiveFacilities(defensiveFacilities);

        JsonPrimitive holdingType = getPrimitive(holdingReportJson, "holdingType");
        item.setHoldingType(holdingType != null ? holdingType.getAsInt() : 0);
        // This holdingNumber is the report item's own field, read from the holding object, not
        // from the top-level response.
        JsonPrimitive holdingNumber = getPrimitive(holdingReportJson, "holdingNumber");
        item.setHoldingNumber(holdingNumber != null ? holdingNumber.getAsInt() : 0);
        // Inside the anonymous class, plain this is the ElementParser, so ZennoVoParser.this
        // supplies the outer parser. Each garrison entry must be a JSON object, and a null entry
        // throws NullPointerException.
        item.setGarrison(this.parseTypedArray(holdingReportJson, "garrison", new ElementParser<ArmyItem>() {
            @Override
            public ArmyItem parse(JsonElement element) {
                JsonObject json = element.getAsJsonObject();
                return parseArmyItem(ZennoVoParser.this, json);
            }
        }));
        // fieldArmy uses the same per-element rule as garrison. The two arrays are looked up
        // separately, so either may be present without the other.
        item.setFieldArmy(this.parseTypedArray(holdingReportJson, "fieldArmy", new ElementParser<ArmyItem>() {
            @Override
            public ArmyItem parse(JsonElement element) {
                JsonObject json = element.getAsJsonObject();
                return parseArmyItem(ZennoVoParser.this, json);
            }
        }));
        // distance and chestCategoryId are read after the army lists, but every lookup is by key,
        // so their order in the JSON does not matter.
        JsonPrimitive distance = getPrimitive(holdingReportJson, "distance");
        item.setDistance(distance != null ? distance.getAsInt() : 0);
        JsonPrimitive chestCategoryId = getPrimitive(holdingReportJson, "chestCategoryId");
        item.setChestCategoryId(chestCategoryId != null ? chestCategoryId.getAsInt() : 0);

        return item;
    }

    /**
     * Static and given the parser explicitly so the anonymous ElementParsers, whose own this is
     * not a ZennoVoParser, can reach getPrimitive. speed, pillageStrength and upkeep are read as
     * double and keep fractions such as 1.5. attack, hitPoints, carryingCapacity and count use
     * getAsInt, so an attack of 12.9 becomes 12.
     */
    public static ArmyItem parseArmyItem(ZennoVoParser parser, JsonObject json) {
        ArmyItem armyItem = new ArmyItem();

        JsonPrimitive attack = parser.getPrimitive(json, "attack");
        armyItem.setAttack(attack != null ? attack.getAsInt() : 0);
        JsonPrimitive hitPoints = parser.getPrimitive(json, "hitPoints");
        armyItem.setHitPoints(hitPoints != null ? hitPoints.getAsInt() : 0);
        JsonPrimitive speed = parser.getPrimitive(json, "speed");
        armyItem.setSpeed(speed != null ? speed.getAsDouble() : 0);
        JsonPrimitive carryingCapacity = parser.getPrimitive(json, "carryingCapacity");
        armyItem.setCarryingCapacity(carryingCapacity != null ? carryingCapacity.getAsInt() : 0);
        JsonPrimitive pillageStrength = parser.getPrimitive(json, "pillageStrength");
        armyItem.setPillageStrength(pillageStrength != null ? pillageStrength.getAsDouble() : 0);
        JsonPrimitive upkeep = parser.getPrimitive(json, "upkeep");
        armyItem.setUpkeep(upkeep != null ? upkeep.getAsDouble() : 0);
        JsonPrimitive type = parser.getPrimitive(json, "type");
        armyItem.setType(type != null ? type.getAsString() : null);
        JsonPrimitive count = parser.getPrimitive(json, "count");
        armyItem.setCount(count != null ? count.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(json, "name");
        armyItem.setName(name != null ? name.getAsString() : null);
        JsonPrimitive description = parser.getPrimitive(json, "description");
        armyItem.setDescription(description != null ? description.getAsString() : null);

        return armyItem;
    }

    /**
     * Shared by TalentsAdapter and SkillsAdapter, which both pass a JSON object. Only id, level,
     * name and description are read, and any other key in the element is ignored.
     */
    public static SkillsAndTalentsItem parseSkillsAndTalents(ZennoVoParser parser, JsonObject json) {
        SkillsAndTalentsItem skillsAndTalentsItem = new SkillsAndTalentsItem();

        JsonPrimitive id = parser.getPrimitive(json, "id");
        skillsAndTalentsItem.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive level = parser.getPrimitive(json, "level");
        skillsAndTalentsItem.setLevel(level != null ? level.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(json, "name");
        skillsAndTalentsItem.setName(name != null ? name.getAsString() : null);
        JsonPrimitive description = parser.getPrimitive(json, "description");
        skillsAndTalentsItem.setDescription(description != null ? description.getAsString() : null);

        return skillsAndTalentsItem;
    }
}
