package app.barracks.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

/**
 * Builds BarracksRecruitEntity from top-level flags, an optional "availableResources" object and
 * the "groups" array.
 */
public final class BarracksRecruitDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        s barrackTypePrimitive = getPrimitive(json, "barrackType");
        int barrackType = barrackTypePrimitive != null ? barrackTypePrimitive.g() : 0;
        s underAttackPrimitive = getPrimitive(json, "isUnderAttack");
        boolean isUnderAttack = underAttackPrimitive != null ? underAttackPrimitive.a() : false;
        // The key keeps the spelling "hasHappynessPenalty" and must match the response as written.
        s happynessPenaltyPrimitive = getPrimitive(json, "hasHappynessPenalty");
        boolean hasHappynessPenalty = happynessPenaltyPrimitive != null ? happynessPenaltyPrimitive.a() : false;
        s additionalPenaltyPrimitive = getPrimitive(json, "additionalHappynessPenalty");
        int additionalHappynessPenalty = additionalPenaltyPrimitive != null ? additionalPenaltyPrimitive.g() : 0;
        // isUnderAttack and hasHappynessPenalty are both boolean, so swapping them still compiles.
        BarracksRecruitEntity entity = new BarracksRecruitEntity(barrackType, isUnderAttack, hasHappynessPenalty,
                additionalHappynessPenalty);
        BarracksRecruitEntity.AvailableResources availableResources;
        r object = getObject(json, "availableResources");
        // Without the object, availableResources stays null and is still passed to the setter, so
        // readers must handle null.
        if (object == null) {
            availableResources = null;
        } else {
            availableResources = new BarracksRecruitEntity.AvailableResources();
            s wood = getPrimitive(object, "wood");
            // Inside the object, each resource and population falls back to 0 when its primitive
            // is null.
            availableResources.setWood(wood != null ? wood.m() : 0L);
            s iron = getPrimitive(object, "iron");
            availableResources.setIron(iron != null ? iron.m() : 0L);
            s gold = getPrimitive(object, "gold");
            availableResources.setGold(gold != null ? gold.m() : 0L);
            s population = getPrimitive(object, "population");
            availableResources.setPopulation(population != null ? population.g() : 0);
        }
        entity.setAvailableResources(availableResources);
        entity.setGroups(parseTypedArray(json, "groups", new BarracksGroupAdapter(this)));
        return entity;
    }
}
