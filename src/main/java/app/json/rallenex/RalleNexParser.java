/*
 * Turns one battle report JSON object into a RalleNexResultEntity. It reads the top-level flags,
 * then the nested attacker and defender objects, then the trailing report fields and an optional
 * result object. Each value is fetched on its own through the inherited getPrimitive or getObject
 * helper and null-checked before a Gson accessor converts it. The parser keeps no fields, so every
 * call builds and returns a fresh entity. The order of reads only decides which conversion error
 * surfaces first.
 */
package app.json.rallenex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;

import app.json.BaseResponseParser;

/**
 * Builds a RalleNexResultEntity from a battle report response. Every key is optional: a
 * missing primitive becomes null for strings, false for flags and 0 for numbers. A real 0 or false
 * therefore looks the same as an absent key.
 */
public class RalleNexParser extends BaseResponseParser {

    /**
     * The type and context arguments are not used here. A Gson conversion failure propagates out
     * of this method and no partly filled entity is returned. For example, getAsInt on a string
     * primitive such as "abc" throws NumberFormatException.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        // Every setter below writes onto this one instance, which is the value returned at the
        // end.
        RalleNexResultEntity military = new RalleNexResultEntity();
        
        JsonPrimitive winner = getPrimitive(json, "winner");
        // Kept as text even when the JSON value is a number: getAsString on the number 1 gives
        // "1".
        military.setWinner(winner != null ? winner.getAsString() : null);
        
        JsonPrimitive canActivateProtection = getPrimitive(json, "canActivateProtection");
        // getAsBoolean returns a JSON boolean as is and parses a string primitive. "true" reads as
        // true, while any other text such as "yes" quietly reads as false instead of failing.
        military.setCanActivateProtection(canActivateProtection != null ? canActivateProtection.getAsBoolean() : false);
        
        JsonPrimitive canCapitulate = getPrimitive(json, "canCapitulate");
        military.setCanCapitulate(canCapitulate != null ? canCapitulate.getAsBoolean() : false);
        
        JsonPrimitive showGeneralsTab = getPrimitive(json, "showGeneralsTab");
        military.setShowGeneralsTab(showGeneralsTab != null ? showGeneralsTab.getAsBoolean() : false);
        
        JsonPrimitive isAttackerWinner = getPrimitive(json, "isAttackerWinner");
        // Read on its own, independent of winner and of isWinner further down; nothing here checks
        // that the three agree.
        military.setAttackerWinner(isAttackerWinner != null ? isAttackerWinner.getAsBoolean() : false);
        
        // When the attacker object is absent, setAttacker receives an explicit null rather than an
        // empty Attacker, so consumers of the entity must handle a null attacker.
        JsonObject attackerObj = getObject(json, "attacker");
        RalleNexResultEntity.Attacker attacker;
        if (attackerObj != null) {
            attacker = new RalleNexResultEntity.Attacker();
            
            JsonPrimitive name = getPrimitive(attackerObj, "name");
            attacker.setName(name != null ? name.getAsString() : null);
            
            JsonPrimitive avatarURL = getPrimitive(attackerObj, "avatarURL");
            attacker.setAvatarURL(avatarURL != null ? avatarURL.getAsString() : null);
            
            JsonPrimitive alliance = getPrimitive(attackerObj, "alliance");
            attacker.setAlliance(alliance != null ? alliance.getAsString() : null);
            
            JsonPrimitive location = getPrimitive(attackerObj, "location");
            attacker.setLocation(location != null ? location.getAsString() : null);
            
            JsonPrimitive honor = getPrimitive(attackerObj, "honor");
            // A string primitive is also accepted: "12" is parsed and stored as 12.
            attacker.setHonor(honor != null ? honor.getAsInt() : 0);
            
            JsonPrimitive points = getPrimitive(attackerObj, "points");
            attacker.setPoints(points != null ? points.getAsInt() : 0);
            
            JsonPrimitive militaryPoints = getPrimitive(attackerObj, "militaryPoints");
            attacker.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
            
            JsonPrimitive battleRating = getPrimitive(attackerObj, "battleRating");
            attacker.setBattleRating(battleRating != null ? battleRating.getAsInt() : 0);
            
            // Nested one level deeper than the other attacker fields. An attacker without a
            // resources object gets null resources, not a Resources with all amounts at 0.
            JsonObject resourcesObj = getObject(attackerObj, "resources");
            RalleNexResultEntity.Attacker.Resources resources;
            if (resourcesObj != null) {
                resources = new RalleNexResultEntity.Attacker.Resources();
                
                JsonPrimitive wood = getPrimitive(resourcesObj, "wood");
                resources.setWood(wood != null ? wood.getAsInt() : 0);
                
                JsonPrimitive iron = getPrimitive(resourcesObj, "iron");
                resources.setIron(iron != null ? iron.getAsInt() : 0);
                
                JsonPrimitive stone = getPrimitive(resourcesObj, "stone");
                resources.setStone(stone != null ? stone.getAsInt() : 0);
                
                JsonPrimitive gold = getPrimitive(resourcesObj, "gold");
                resources.setGold(gold != null ? gold.getAsInt() : 0);
                
                JsonPrimitive population = getPrimitive(resourcesObj, "population");
                // Stored as an int like the four resource amounts above it, with 0 when the lookup
                // returns nothing.
                resources.setPopulation(population != null ? population.getAsInt() : 0);
            } else {
                resources = null;
            }
            attacker.setResources(resources);
            
            JsonPrimitive populationKilled = getPrimitive(attackerObj, "populationKilled");
            // Read after the resources block but straight from the attacker object, not from
            // resources.
            attacker.setPopulationKilled(populationKilled != null ? populationKilled.getAsInt() : 0);
            
            JsonPrimitive supplyTrain = getPrimitive(attackerObj, "supplyTrain");
            // Read as a long, and the default is 0L to match. A value such as 3000000000 is above
            // the int limit of 2147483647, yet it is kept intact here.
            attacker.setSupplyTrain(supplyTrain != null ? supplyTrain.getAsLong() : 0L);
            
            JsonPrimitive allianceId = getPrimitive(attackerObj, "allianceId");
            attacker.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
            
            JsonPrimitive userId = getPrimitive(attackerObj, "userId");
            attacker.setUserId(userId != null ? userId.getAsInt() : 0);
            
            JsonPrimitive provinceType = getPrimitive(attackerObj, "provinceType");
            // The defender reads this key right after honor. Reading order has no effect on the
            // stored values, because each key is looked up on its own.
            attacker.setProvinceType(provinceType != null ? provinceType.getAsInt() : 0);
            
            JsonPrimitive bcType = getPrimitive(attackerObj, "bcType");
            attacker.setBcType(bcType != null ? bcType.getAsInt() : 0);
            
            JsonPrimitive nomadCampName = getPrimitive(attackerObj, "nomadCampName");
            // The three nomad fields mix types: the camp name and avatar are kept as strings,
            // while nomadType is an int.
            attacker.setNomadCampName(nomadCampName != null ? nomadCampName.getAsString() : null);
            
            JsonPrimitive nomadType = getPrimitive(attackerObj, "nomadType");
            attacker.setNomadType(nomadType != null ? nomadType.getAsInt() : 0);
            
            JsonPrimitive nomadAvatar = getPrimitive(attackerObj, "nomadAvatar");
            attacker.setNomadAvatar(nomadAvatar != null ? nomadAvatar.getAsString() : null);
        } else {
            attacker = null;
        }
        military.setAttacker(attacker);
        
        // Mirrors the attacker block but reads fewer keys: it has no resources object and no
        // populationKilled, so the Defender setters for those are never called.
        JsonObject defendersObj = getObject(json, "defender");
        RalleNexResultEntity.Defender defender;
        if (defendersObj != null) {
            // Like the attacker, a Defender is created only when its object exists; otherwise
            // setDefender receives null.
            defender = new RalleNexResultEntity.Defender();
            
            JsonPrimitive name = getPrimitive(defendersObj, "name");
            defender.setName(name != null ? name.getAsString() : null);
            
            JsonPrimitive avatarURL = getPrimitive(defendersObj, "avatarURL");
            defender.setAvatarURL(avatarURL != null ? avatarURL.getAsString() : null);
            
            JsonPrimitive alliance = getPrimitive(defendersObj, "alliance");
            defender.setAlliance(alliance != null ? alliance.getAsString() : null);
            
            JsonPrimitive location = getPrimitive(defendersObj, "location");
            defender.setLocation(location != null ? location.getAsString() : null);
            
            JsonPrimitive honor = getPrimitive(defendersObj, "honor");
            defender.setHonor(honor != null ? honor.getAsInt() : 0);
            
            JsonPrimitive provinceType = getPrimitive(defendersObj, "provinceType");
            defender.setProvinceType(provinceType != null ? provinceType.getAsInt() : 0);
            
            JsonPrimitive points = getPrimitive(defendersObj, "points");
            defender.setPoints(points != null ? points.getAsInt() : 0);
            
            JsonPrimitive militaryPoints = getPrimitive(defendersObj, "militaryPoints");
            defender.setMilitaryPoints(militaryPoints != null ? militaryPoints.getAsInt() : 0);
            
            JsonPrimitive battleRating = getPrimitive(defendersObj, "battleRating");
            defender.setBattleRating(battleRating != null ? battleRating.getAsInt() : 0);
            
            JsonPrimitive supplyTrain = getPrimitive(defendersObj, "supplyTrain");
            // Uses getAsLong for the same reason as the attacker's supplyTrain, so values beyond
            // the int range survive.
            defender.setSupplyTrain(supplyTrain != null ? supplyTrain.getAsLong() : 0L);
            
            JsonPrimitive allianceId = getPrimitive(defendersObj, "allianceId");
            defender.setAllianceId(allianceId != null ? allianceId.getAsInt() : 0);
            
            JsonPrimitive userId = getPrimitive(defendersObj, "userId");
            defender.setUserId(userId != null ? userId.getAsInt() : 0);
            
            JsonPrimitive bcType = getPrimitive(defendersObj, "bcType");
            defender.setBcType(bcType != null ? bcType.getAsInt() : 0);
            
            JsonPrimitive nomadCampName = getPrimitive(defendersObj, "nomadCampName");
            defender.setNomadCampName(nomadCampName != null ? nomadCampName.getAsString() : null);
            
            JsonPrimitive nomadType = getPrimitive(defendersObj, "nomadType");
            defender.setNomadType(nomadType != null ? nomadType.getAsInt() : 0);
            
            JsonPrimitive nomadAvatar = getPrimitive(defendersObj, "nomadAvatar");
            defender.setNomadAvatar(nomadAvatar != null ? nomadAvatar.getAsString() : null);
        } else {
            defender = null;
        }
        military.setDefender(defender);
        
        // The remaining top-level keys are read after both sides. Since every key is looked up
        // independently, moving these reads does not change the result.
        JsonPrimitive canSimulate = getPrimitive(json, "canSimulate");
        military.setCanSimulate(canSimulate != null ? canSimulate.getAsBoolean() : false);
        
        JsonPrimitive battleType = getPrimitive(json, "battleType");
        military.setBattleType(battleType != null ? battleType.getAsString() : null);
        
        JsonPrimitive battleReportLink = getPrimitive(json, "battleReportLink");
        military.setBattleReportLink(battleReportLink != null ? battleReportLink.getAsString() : null);
        
        JsonPrimitive time = getPrimitive(json, "time");
        // The time is kept as the raw string from the JSON; no date parsing happens in this
        // parser.
        military.setTime(time != null ? time.getAsString() : null);
        
        JsonPrimitive isOutgoing = getPrimitive(json, "isOutgoing");
        military.setOutgoing(isOutgoing != null ? isOutgoing.getAsBoolean() : false);
        
        JsonPrimitive isWinner = getPrimitive(json, "isWinner");
        // Stored through setIsWinner. It is separate from isAttackerWinner, and the two can
        // disagree without any error.
        military.setIsWinner(isWinner != null ? isWinner.getAsBoolean() : false);
        
        JsonPrimitive chestCategoryId = getPrimitive(json, "chestCategoryId");
        // A missing chestCategoryId becomes 0, which looks the same as an explicit 0.
        military.setChestCategoryId(chestCategoryId != null ? chestCategoryId.getAsInt() : 0);
        // Unlike attacker and defender, setResult is called only when the object exists. A
        // response without result leaves whatever value the entity held after construction, rather
        // than an explicit null.
        JsonObject resultObj = getObject(json, "result");
        if (resultObj != null) {
            RalleNexResultEntity.Result result = new RalleNexResultEntity.Result();
            JsonPrimitive status = getPrimitive(resultObj, "status");
            // An empty result object {} still produces a Result, with status 0.
            result.setStatus(status != null ? status.getAsInt() : 0);
            military.setResult(result);
        }
        
        return military;
    }
}
