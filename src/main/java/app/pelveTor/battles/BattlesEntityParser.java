/*
 * Builds a PelveTorBattlesEntity from one response: a last-page flag, a battle list parsed entry
 * by entry with BattlesItemParser, and two attack-limit summaries whose blocks may be absent.
 */
package app.pelveTor.battles;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;

public class BattlesEntityParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        PelveTorBattlesEntity battlesEntity = new PelveTorBattlesEntity();
        JsonPrimitive prim = getPrimitive(jsonObject, "isLastPage");
        // The short-circuit makes an absent flag read as false without calling getAsBoolean.
        battlesEntity.setIsLastPage(prim != null && prim.getAsBoolean());
        battlesEntity.setBattles(parseTypedArray(jsonObject, "battles", new BattlesItemParser(this)));
        // jsonObject.get returns null for a missing key, and parseAttacksInfo maps that to a null
        // AttacksInfo instead of a zeroed one.
        battlesEntity.setCampAttacks(parseAttacksInfo(jsonObject.get("campAttacks")));
        battlesEntity.setNpcAttacks(parseAttacksInfo(jsonObject.get("npcAttacks")));
        return battlesEntity;
    }

    // Returns null when the element is missing or not a JSON object.
    public final PelveTorBattlesEntity.AttacksInfo parseAttacksInfo(@Nullable JsonElement jsonElement) {
        // An explicit JSON null arrives as JsonNull, which fails the instanceof test, so it also
        // yields null.
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            PelveTorBattlesEntity.AttacksInfo attacksInfo = new PelveTorBattlesEntity.AttacksInfo();
            JsonPrimitive prim = getPrimitive(jsonObject, "max");
            // Inside a present block, a key that getPrimitive does not return becomes 0. For
            // example, {"max":5} gives max 5 and current 0.
            attacksInfo.setMax(prim != null ? prim.getAsInt() : 0);
            prim = getPrimitive(jsonObject, "current");
            attacksInfo.setCurrent(prim != null ? prim.getAsInt() : 0);
            return attacksInfo;
        }
        return null;
    }
}
