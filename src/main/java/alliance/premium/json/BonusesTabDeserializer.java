/*
 * Builds the bonuses-tab entity from a response object. The levels field is deserialized through
 * the context with the LevelBonusMapType token, so it becomes a map of LevelBonus values keyed by
 * string. The selected field is read as an int.
 */
package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Map;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;

public final class BonusesTabDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        Map levels = getTyped(context, jsonObject, "levels", new LevelBonusMapType());
        JsonPrimitive primitive = getPrimitive(jsonObject, "selected");
        // When getPrimitive finds nothing for selected, the index falls back to 0.
        int g = primitive != null ? primitive.getAsInt() : 0;
        return new AlliancePremiumBonusesTabEntity(levels, g);
    }
}
