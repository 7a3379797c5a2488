/*
 * Turns an army response object into a PelveTorArmyEntity. The unit list goes through
 * ArmyItemParser, which calls back into parseRevivalInfo on this same parser for each unit's
 * "free" and "paid" blocks.
 */
package app.pelveTor.army;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

public class ArmyEntityParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        PelveTorArmyEntity armyEntity = new PelveTorArmyEntity();
        armyEntity.setArmy(parseTypedArray(jsonObject, "army", new ArmyItemParser(this)));
        JsonPrimitive prim = getPrimitive(jsonObject, "totalArmyCount");
        // When getPrimitive returns no totalArmyCount, the count becomes 0, so an absent count and
        // a real zero look the same.
        armyEntity.setTotalArmyCount(prim != null ? prim.getAsInt() : 0);
        return armyEntity;
    }

    /**
     * Precondition: key must name a nested JSON object, and ArmyItemParser checks has(key) before
     * calling. The jsonObject parameter is replaced by that child, so the three getters read from
     * the child.
     */
    public final PelveTorArmyEntity.RevivalInfo parseRevivalInfo(JsonObject jsonObject, String key) {
        jsonObject = jsonObject.getAsJsonObject(key);
        PelveTorArmyEntity.RevivalInfo revivalInfo = new PelveTorArmyEntity.RevivalInfo();
        revivalInfo.setAmount(getInt(jsonObject, "amount"));
        revivalInfo.setTimeLeft(getLong(jsonObject, "timeLeft"));
        revivalInfo.setWillExpireAmount(getInt(jsonObject, "willExpireAmount"));
        return revivalInfo;
    }
}
