/*
 * Fills a holiday protection entity with the diamonds available, the diamond cost, whether
 * protection can be activated and the raw end time. Missing numbers default to 0, the flag to
 * false and the time to null.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;

public class HolidayProtectionParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        HolidayProtectionEntity entity = new HolidayProtectionEntity();
        JsonPrimitive primitive;

        primitive = getPrimitive(response, "availableDiamonds");
        entity.setAvailableDiamonds(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "diamondsCost");
        entity.setDiamondsCost(primitive != null ? primitive.getAsInt() : 0);
        primitive = getPrimitive(response, "canActivate");
        // Gson's getAsBoolean on a string primitive is true only for "true", ignoring case, so
        // other text reads as false instead of failing.
        entity.setCanActivate(primitive != null ? primitive.getAsBoolean() : false);

        String activeUntil = null;
        if ((primitive = getPrimitive(response, "activeUntil")) != null) {
            activeUntil = primitive.getAsString();
        }
        entity.setActiveUntil(activeUntil);

        return entity;
    }
}
