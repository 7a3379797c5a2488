package app.meldenor.profile;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;

import app.json.BaseResponseParser;

/**
 * Builds the level-up response. Counts and costs default to 0 when absent, and the skills and
 * ioItems arrays go through their element parsers.
 */
public class LevelUpParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        LevelUpEntity entity = new LevelUpEntity();

        s pendingSkillCountPrim = getPrimitive(json, "pendingSkillCount");
        int pendingSkillCount = pendingSkillCountPrim == null ? 0 : pendingSkillCountPrim.g();
        entity.setPendingSkillCount(pendingSkillCount);
        s generateSkillsDiamondCostPrim = getPrimitive(json, "generateSkillsDiamondCost");
        int generateSkillsDiamondCost = generateSkillsDiamondCostPrim == null ? 0 : generateSkillsDiamondCostPrim.g();
        entity.setGenerateSkillsDiamondCost(generateSkillsDiamondCost);
        s availableDiamondsPrim = getPrimitive(json, "availableDiamonds");
        int availableDiamonds = availableDiamondsPrim == null ? 0 : availableDiamondsPrim.g();
        entity.setAvailableDiamonds(availableDiamonds);

        entity.setSkills(parseTypedArray(json, "skills", new LevelUpSkillParser(this)));

        // The context is forwarded because the item parser decodes each ImperialItem through it.
        entity.setImperialItems(parseTypedArray(json, "ioItems", new LevelUpIoItemParser(this, context)));

        return entity;
    }
}
