/*
 * Reads three top-level fields of the barracks home-screen response and passes them to the
 * BarracksHomeScreenEntity constructor in the order trainingCount, canUpgrade, barrackType.
 */
package app.barracks.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;

public final class BarracksHomeScreenDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        JsonPrimitive trainingCountPrimitive = getPrimitive(json, "trainingCount");
        int trainingCount = trainingCountPrimitive != null ? trainingCountPrimitive.getAsInt() : 0;
        JsonPrimitive canUpgradePrimitive = getPrimitive(json, "canUpgrade");
        // A missing "canUpgrade" counts as false and a missing count or type as 0, so an empty
        // object {} yields (0, false, 0).
        boolean canUpgrade = canUpgradePrimitive != null ? canUpgradePrimitive.getAsBoolean() : false;
        JsonPrimitive barrackTypePrimitive = getPrimitive(json, "barrackType");
        int barrackType = barrackTypePrimitive != null ? barrackTypePrimitive.getAsInt() : 0;
        return new BarracksHomeScreenEntity(trainingCount, canUpgrade, barrackType);
    }
}
