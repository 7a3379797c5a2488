/*
 * Builds the recruit-screen entity in three steps: four scalar flags and numbers go to the
 * constructor, then an optional "availableResources" object is read, then the "groups" array is
 * parsed by BarracksGroupAdapter. This instance is handed down through the group, unit and
 * requirement adapters, so every nested lookup uses its getPrimitive and parseTypedArray.
 */
package app.barracks.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class BarracksRecruitDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        JsonPrimitive barrackTypePrimitive = getPrimitive(json, "barrackType");
        int barrackType = barrackTypePrimitive != null ? barrackTypePrimitive.getAsInt() : 0;
        JsonPrimitive underAttackPrimitive = getPrimitive(json, "isUnderAttack");
        // A missing flag reads as false and a missing number as 0.
        boolean isUnderAttack = underAttackPrimitive != null ? underAttackPrimitive.getAsBoolean() : false;
        JsonPrimitive happynessPenaltyPrimitive = getPrimitive(json, "hasHappynessPenalty");
        boolean hasHappynessPenalty = happynessPenaltyPrimitive != null ? happynessPenaltyPrimitive.getAsBoolean() : false;
        JsonPrimitive additionalPenaltyPrimitive = getPrimitive(json, "additionalHappynessPenalty");
        int additionalHappynessPenalty = additionalPenaltyPrimitive != null ? additionalPenaltyPrimitive.getAsInt() : 0;
        BarracksRecruitEntity entity = new BarracksRecruitEntity(barrackType, isUnderAttack, hasHappynessPenalty,
                additionalHappynessPenalty);
        BarracksRecruitEntity.AvailableResources availableResources;
        JsonObject object = getObject(json, "availableResources");
        // Without an "availableResources" object the entity gets null rather than an all-zero
        // resources record, so a reader of the entity can tell an absent block from zero amounts.
        if (object == null) {
            availableResources = null;
        } else {
            availableResources = new BarracksRecruitEntity.AvailableResources();
            JsonPrimitive wood = getPrimitive(object, "wood");
            // Wood, iron and gold are read as long and population as int; each key missing inside
            // a present block defaults to 0.
            availableResources.setWood(wood != null ? wood.getAsLong() : 0L);
            JsonPrimitive iron = getPrimitive(object, "iron");
            availableResources.setIron(iron != null ? iron.getAsLong() : 0L);
            JsonPrimitive gold = getPrimitive(object, "gold");
            availableResources.setGold(gold != null ? gold.getAsLong() : 0L);
            JsonPrimitive population = getPrimitive(object, "population");
            availableResources.setPopulation(population != null ? population.getAsInt() : 0);
        }
        entity.setAvailableResources(availableResources);
        entity.setGroups(parseTypedArray(json, "groups", new BarracksGroupAdapter(this)));
        return entity;
    }
}
