package app.reward.online;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;

/**
 * Reads the stepped online reward: progress, claim state, description lines and the optional
 * reward contents.
 */
public class CydeNexV6Deserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {
        CydeNexV6Entity entity = new CydeNexV6Entity();
        s currentStep = getPrimitive(json, "currentStep");
        // A missing number becomes 0 and a missing flag becomes false.
        entity.setCurrentStep(currentStep != null ? currentStep.g() : 0);
        s canClaim = getPrimitive(json, "canClaim");
        entity.setCanClaim(canClaim != null ? canClaim.a() : false);
        s timeLeft = getPrimitive(json, "timeLeft");
        entity.setTimeLeft(timeLeft != null ? timeLeft.m() : 0L);
        entity.setDescriptions(parseTypedArray(json, "descriptions", new DescriptionReader(this)));
        // "diamonds", "resources" and "ioItems" are each optional. A missing block leaves its
        // entity fields untouched, not zeroed.
        if (json.r("reward")) {
            r rewardObj = json.q("reward");
            if (rewardObj.r("diamonds")) {
                r diamondsObj = rewardObj.q("diamonds");
                entity.setDiamonds(getInt(diamondsObj, "amount"));
                entity.setDiamondsTime(getInt(diamondsObj, "expirationTime"));
            }
            if (rewardObj.r("resources")) {
                r resourcesObj = rewardObj.q("resources");
                entity.setGold(getInt(resourcesObj, "gold"));
                entity.setWood(getInt(resourcesObj, "wood"));
                entity.setStone(getInt(resourcesObj, "stone"));
                entity.setIron(getInt(resourcesObj, "iron"));
            }
            if (rewardObj.r("ioItems")) {
                // The list goes to the entity even when fillCollection adds nothing to it.
                ArrayList items = new ArrayList<>();
                fillCollection(rewardObj, "ioItems", new ImperialItemReader(this, context), items);
                entity.setItems(items);
            }
        }
        return entity;
    }
}
