/*
 * Turns the battle simulator's main response into a SimulatorEntity made of an attacker side, a
 * defender side, a block of default parameters and an optional list of past simulations. Both
 * sides go through parseSideInfo, which reads identity fields, a String-to-Integer parameters map,
 * an army block and a general. The parameters block fans out to small element parsers for
 * terrains, formations, general skills, unit info and simulations, and each gets this object back
 * so its lookups reuse this getPrimitive. Maps of plain values go to the cached JSON helper along
 * with a TypeToken that names the map type.
 */
package app.commandcenter.simulator;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.ArmyInfo;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.DefaultParameters;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Formation;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.GeneralInfo;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.GeneralSkill;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Requirements;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.RequirementsByFortess;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.SideInfo;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.Terrain;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity.UnitsInfo;

public class SimulatorDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        SimulatorEntity entity = new SimulatorEntity();

        String key = "attacker";
        // A missing attacker or defender object makes getAsJsonObject return null, and
        // parseSideInfo then returns null for that side.
        JsonObject jsonObject = json.getAsJsonObject(key);
        SideInfo sideInfo = parseSideInfo(jsonObject);
        entity.setAttacker(sideInfo);

        key = "defender";
        jsonObject = json.getAsJsonObject(key);
        sideInfo = parseSideInfo(jsonObject);
        entity.setDefender(sideInfo);

        key = "parameters";
        // Without a parameters object the entity's parameters stay null and none of the nested
        // parsers run.
        JsonObject parametersJson = json.getAsJsonObject(key);
        DefaultParameters parameters = null;
        if (parametersJson != null) {
            parameters = new DefaultParameters();
            key = "attacker";
            jsonObject = parametersJson.getAsJsonObject(key);
            // The attacker and defender defaults are String-to-String maps, unlike a side's own
            // parameters, which are String-to-Integer.
            HashMap<String, String> map = AppUtils.getCachedHelper().fromJson(
                    jsonObject, new AttackerParametersMapToken().getType());
            parameters.setAttacker(map);

            key = "defender";
            jsonObject = parametersJson.getAsJsonObject(key);
            map = AppUtils.getCachedHelper().fromJson(
                    jsonObject, new DefenderParametersMapToken().getType());
            parameters.setDefender(map);

            key = "terrains";
            JsonArray jsonArray = parametersJson.getAsJsonArray(key);
            // Each element parser receives this, so it shares this parser's getPrimitive rather
            // than owning one.
            Terrain[] terrains = parseArray(jsonArray, new TerrainDeserializer(this));
            parameters.setTerrains(terrains);

            key = "formations";
            jsonArray = parametersJson.getAsJsonArray(key);
            Formation[] formations = parseArray(jsonArray, new FormationDeserializer(this));
            parameters.setFormations(formations);

            key = "requirements";
            // requirements holds two blocks, max and required, whose byFortressLevel data arrive
            // in different shapes; both are brought below to one RequirementsByFortess per level.
            jsonObject = parametersJson.getAsJsonObject(key);
            Requirements requirements = null;
            if (jsonObject != null) {
                requirements = new Requirements();
                key = "max";
                // max and required are both dereferenced without a null check, so a requirements
                // object must carry both.
                JsonObject limitsJson = jsonObject.getAsJsonObject(key);
                // In max, byFortressLevel is an array with one object per fortress level, which is
                // already the level-major shape that RequirementsByFortessDeserializer reads.
                JsonArray maxByLevelArray = limitsJson.getAsJsonArray("byFortressLevel");
                // byFortressLevel is taken out before conversion so that only the per-key caps
                // remain and the array is not converted as a map value; this changes the parsed
                // response tree.
                JsonElement byLevelElement = limitsJson.remove("byFortressLevel");
                HashMap<String, Integer> unitsMap = AppUtils.getCachedHelper().fromJson(
                        limitsJson, new StringIntMapTypeToken(this).getType());
                requirements.setMax(unitsMap);
                RequirementsByFortess[] byFortress = parseArray(maxByLevelArray, new RequirementsByFortessDeserializer());
                // The local byFortress is reassigned for required below, but the array passed here
                // stays with maxByFortess.
                requirements.setMaxByFortess(byFortress);

                key = "required";
                limitsJson = jsonObject.getAsJsonObject(key);
                // In required, byFortressLevel is instead an object whose values are arrays
                // indexed by fortress level, so it must be a JSON object or getAsJsonObject
                // throws.
                byLevelElement = limitsJson.getAsJsonObject("byFortressLevel");
                // It is removed for the same reason as in max, so that the remaining members
                // convert as plain String-to-Integer counts.
                JsonElement removedRequired = limitsJson.remove("byFortressLevel");
                unitsMap = AppUtils.getCachedHelper().fromJson(
                        limitsJson, new RequiredUnitsMapToken().getType());
                requirements.setRequired(unitsMap);
                // byLevelElement still refers to the removed object, so it can be converted after
                // the removal.
                HashMap<String, JsonArray> levelsByUnit = AppUtils.getCachedHelper().fromJson(
                        byLevelElement, new FortressLevelsMapToken().getType());
                // Turns unit-to-levels into level-to-units for a fixed ten levels. Every array
                // needs at least ten values, or levels.get(i) throws IndexOutOfBoundsException.
                // Values past the tenth are ignored. Example: {"a":[1,2,…],"b":[0,4,…]} gives
                // byFortress[1] = {a=2, b=4}.
                byFortress = new RequirementsByFortess[10];
                for (int i = 0; i < 10; i++) {
                    // A new map for each level keeps every RequirementsByFortess independent; if
                    // they shared one, all ten levels would show the last level's counts.
                    HashMap<String, Integer> unitsForLevel = new HashMap<String, Integer>();
                    Iterator<Map.Entry<String, JsonArray>> it = levelsByUnit.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, JsonArray> entry = it.next();
                        JsonArray levels = entry.getValue();
                        // Every key of levelsByUnit lands in every level's map, and an element
                        // that getAsInt cannot read as an int makes it throw.
                        unitsForLevel.put(entry.getKey(), levels.get(i).getAsInt());
                    }
                    RequirementsByFortess requirementsByFortess = new RequirementsByFortess();
                    requirementsByFortess.setLevelRequirements(unitsForLevel);
                    byFortress[i] = requirementsByFortess;
                }
                requirements.setRequiredByFortess(byFortress);
            }
            // setRequirements runs even when requirements is absent, in which case it stores null.
            parameters.setRequirements(requirements);

            key = "generalSkills";
            jsonArray = parametersJson.getAsJsonArray(key);
            GeneralSkill[] generalSkills = parseArray(jsonArray,
                    new GeneralSkillDeserializer(this));
            parameters.setGeneralSkills(generalSkills);

            key = "unitsInfo";
            // unitsInfo elements go to UnitInfoParser, which also receives this; generalSkills and
            // unitsInfo arrays are handed to parseArray as fetched.
            jsonArray = parametersJson.getAsJsonArray(key);
            parameters.setUnitsInfo(parseArray(jsonArray, new UnitInfoParser(this)));
        }
        entity.setParameters(parameters);

        key = "simulations";
        // simulations sits at the top level beside attacker and defender, not inside parameters;
        // when it is absent, setSimulations is not called.
        JsonArray jsonArray = json.getAsJsonArray(key);
        if (jsonArray != null) {
            entity.setSimulations(parseArray(jsonArray, new BattleSimulationDeserializer(this)));
        }

        return entity;
    }

    /**
     * Reads one side, attacker or defender, into a SideInfo, or returns null when the object is
     * null. Numbers default to 0, strings to null and flags to false whenever getPrimitive yields
     * nothing, so a missing userId or allianceId reads as 0.
     */
    public final SideInfo parseSideInfo(JsonObject jsonObject) {
        SideInfo instance = null;
        if (jsonObject != null) {
            instance = new SideInfo();
            String key = "userId";
            int integer = 0;
            JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setUserId(integer);

            key = "userName";
            String string = null;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                string = jsonPrimitive.getAsString();
            }
            instance.setUserName(string);

            key = "allianceId";
            // integer and string are reset before each lookup so that a missing field does not
            // inherit the previous field's value.
            integer = 0;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                integer = jsonPrimitive.getAsInt();
            }
            instance.setAllianceId(integer);

            key = "allianceName";
            string = null;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                string = jsonPrimitive.getAsString();
            }
            instance.setAllianceName(string);

            key = "avatarUrl";
            string = null;
            jsonPrimitive = getPrimitive(jsonObject, key);
            if (jsonPrimitive != null) {
                string = jsonPrimitive.getAsString();
            }
            instance.setAvatarUrl(string);

            key = "parameters";
            JsonObject parametersJson = jsonObject.getAsJsonObject(key);
            // The anonymous TypeToken subclass captures HashMap<String, Integer> past erasure,
            // which is the same map type that ArmyParametersMapToken names.
            HashMap<String, Integer> map = AppUtils.getCachedHelper().fromJson(
                    parametersJson, new TypeToken<HashMap<String, Integer>>() {
                    }.getType());
            instance.setParameters(map);

            key = "army";
            JsonObject blockJson = jsonObject.getAsJsonObject(key);
            ArmyInfo armyInfo = null;
            // The army block mirrors ArmyInfoDeserializer's, except that its units go to
            // SideUnitsInfoDeserializer; with no army object the side's army is null.
            if (blockJson != null) {
                armyInfo = new ArmyInfo();
                key = "carryingCapacity";
                // carryingCapacity, goldEquivalent and pillageStrength are longs, and each is
                // reset to 0 before its lookup.
                long lng = 0L;
                jsonPrimitive = getPrimitive(blockJson, key);
                if (jsonPrimitive != null) {
                    lng = jsonPrimitive.getAsLong();
                }
                armyInfo.setCarryingCapacity(lng);
                key = "goldEquivalent";
                lng = 0L;
                jsonPrimitive = getPrimitive(blockJson, key);
                if (jsonPrimitive != null) {
                    lng = jsonPrimitive.getAsLong();
                }
                armyInfo.setGoldEquivalent(lng);
                key = "pillageStrength";
                lng = 0L;
                jsonPrimitive = getPrimitive(blockJson, key);
                if (jsonPrimitive != null) {
                    lng = jsonPrimitive.getAsLong();
                }
                armyInfo.setPillageStrength(lng);
                key = "units";
                JsonArray jsonArray = blockJson.getAsJsonArray(key);
                // Units are set only when the array exists; otherwise setUnits is not called.
                if (jsonArray != null) {
                    UnitsInfo[] unitsInfo = parseArray(jsonArray, new SideUnitsInfoDeserializer(
                            this));
                    armyInfo.setUnits(unitsInfo);
                }
            }
            instance.setArmy(armyInfo);

            key = "general";
            JsonObject generalJson = jsonObject.getAsJsonObject(key);
            GeneralInfo generalInfo = null;
            // The general block reads the same fields, with the same defaults, as
            // GeneralInfoDeserializer; with no general object the side's general is null.
            if (generalJson != null) {
                generalInfo = new GeneralInfo();
                key = "id";
                integer = 0;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    integer = jsonPrimitive.getAsInt();
                }
                generalInfo.setId(integer);
                key = "name";
                string = null;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    string = jsonPrimitive.getAsString();
                }
                generalInfo.setName(string);
                key = "img";
                string = null;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    string = jsonPrimitive.getAsString();
                }
                generalInfo.setImg(string);
                key = "level";
                integer = 0;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    integer = jsonPrimitive.getAsInt();
                }
                generalInfo.setLevel(integer);
                key = "isEmperor";
                // isEmperor and isHeir each default to false independently.
                boolean flag = false;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    flag = jsonPrimitive.getAsBoolean();
                }
                generalInfo.setEmperor(flag);
                key = "isHeir";
                flag = false;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    flag = jsonPrimitive.getAsBoolean();
                }
                generalInfo.setHeir(flag);
                key = "skills";
                // blockJson is reused for skills and talents because the army object is no
                // longer needed by this point.
                blockJson = generalJson.getAsJsonObject(key);
                // Skills and talents are String-to-String maps, and an absent object reaches the
                // helper as null.
                HashMap<String, String> stringMap = AppUtils.getCachedHelper().fromJson(blockJson,
                        new SideGeneralSkillsMapToken().getType());
                generalInfo.setSkills(stringMap);
                key = "talents";
                blockJson = generalJson.getAsJsonObject(key);
                stringMap = AppUtils.getCachedHelper().fromJson(blockJson,
                        new SideGeneralTalentsMapToken().getType());
                generalInfo.setTalents(stringMap);
                key = "rarity";
                string = null;
                jsonPrimitive = getPrimitive(generalJson, key);
                if (jsonPrimitive != null) {
                    string = jsonPrimitive.getAsString();
                }
                generalInfo.setRarity(string);
            }
            instance.setGeneral(generalInfo);
        }
        return instance;
    }
}
