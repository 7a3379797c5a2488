/*
 * Turns a command-center response object into a CommandCenterEntity by reading flat fields with
 * the inherited getPrimitive helper, plus one optional nested bossBonus object. Each field is read
 * on its own, so a missing key affects only its own field. Missing int and long fields become zero
 * and missing booleans become false. The nested bonus is attached only when its key exists.
 */
package app.json.commandcenter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;

public class CommandCenterParser extends BaseResponseParser {
    /**
     * Builds a new entity on every call and never reads the type or context arguments, so the
     * result depends only on jsonObject.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        CommandCenterEntity entity = new CommandCenterEntity();

        JsonPrimitive primitive = getPrimitive(jsonObject, "holdingType");
        // A missing holdingType gives 0, so a consumer cannot tell an absent value from an
        // explicit 0.
        entity.setHoldingType((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "hasRights");
        // The short-circuit && gives false for an absent key without calling getAsBoolean; Gson
        // parses a string primitive with Boolean.parseBoolean, so "true" also counts.
        entity.setHasRights(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "hasGold");
        entity.setHasGold(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "position");
        entity.setPosition((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "isFortressBroken");
        entity.setFortressBroken(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "isNeededStoneAvailable");
        entity.setNeededStoneAvailable(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "neededStone");
        entity.setNeededStone((primitive != null) ? primitive.getAsInt() : 0);

        primitive = getPrimitive(jsonObject, "isArmyRetreatOn");
        entity.setArmyRetreatOn(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "canTelviDex");
        entity.setCanTelviDex(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "moveAndRepair");
        entity.setMoveAndRepair(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "hasPalace");
        entity.setHasPalace(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "isCampaignAvailable");
        entity.setCampaignAvailable(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "hasResourceCamps");
        entity.setHasResourceCamps(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "isNomadsInvasion");
        entity.setNomadsInvasion(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "hasBarbarianSearch");
        entity.setHasBarbarianSearch(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "hasArmyPresets");
        entity.setHasArmyPresets(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(jsonObject, "gold");
        // gold is read as a long, unlike the int fields above, so values above Integer.MAX_VALUE
        // are kept; an absent gold gives 0L.
        entity.setGold((primitive != null) ? primitive.getAsLong() : 0L);

        // Only the key's presence is tested here. When the key is absent, setBossBonus is never
        // called and the entity keeps its own default.
        if (jsonObject.has("bossBonus")) {
            JsonObject bossBonus = getObject(jsonObject, "bossBonus");
            CommandCenterEntity.BossBonus bossBonusEntity = new CommandCenterEntity.BossBonus();
            // Both bonus values are read with the getLong and getInt helpers, not the null-checked
            // getPrimitive pattern used above.
            bossBonusEntity.setBossBonusTimeLeft(getLong(bossBonus, "bossBonusTimeLeft"));
            bossBonusEntity.setBossBonusPercent(getInt(bossBonus, "bossBonusPercent"));
            entity.setBossBonus(bossBonusEntity);
        }

        return entity;
    }
}
