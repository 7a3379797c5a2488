package app.meldenor.profile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;

import app.json.BaseResponseParser;

public class LevelUpParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        LevelUpEntity entity = new LevelUpEntity();

        JsonPrimitive pendingSkillCountPrim = getPrimitive(json, "pendingSkillCount");
        // All three counters default to 0 when their primitive is null, so a cost of 0 cannot be
        // told apart from a missing one.
        int pendingSkillCount = pendingSkillCountPrim == null ? 0 : pendingSkillCountPrim.getAsInt();
        entity.setPendingSkillCount(pendingSkillCount);
        JsonPrimitive generateSkillsDiamondCostPrim = getPrimitive(json, "generateSkillsDiamondCost");
        int generateSkillsDiamondCost = generateSkillsDiamondCostPrim == null ? 0 : generateSkillsDiamondCostPrim.getAsInt();
        entity.setGenerateSkillsDiamondCost(generateSkillsDiamondCost);
        JsonPrimitive availableDiamondsPrim = getPrimitive(json, "availableDiamonds");
        int availableDiamonds = availableDiamondsPrim == null ? 0 : availableDiamondsPrim.getAsInt();
        entity.setAvailableDiamonds(availableDiamonds);

        entity.setSkills(parseTypedArray(json, "skills", new LevelUpSkillParser(this)));

        // ioItems is stored through setImperialItems, as in the general and governor tab.
        entity.setImperialItems(parseTypedArray(json, "ioItems", new LevelUpIoItemParser(this, context)));

        return entity;
    }
}
