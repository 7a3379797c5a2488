/*
 * Maps the JSON for a holding under construction onto an UnderConstructionEntity. It reads
 * distance, info text, timeLeft and the x/y coordinates, and each one falls back to 0 or null when
 * getPrimitive returns null.
 */
package app.json.map.possession;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;

import app.json.BaseResponseParser;

public class UnderConstructionParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        UnderConstructionEntity entity = new UnderConstructionEntity();
        JsonPrimitive primitive = getPrimitive(json, "distance");
        entity.setDistance(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "info");
        entity.setInfo(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "timeLeft");
        // timeLeft is read as an int, so a missing value and a real zero both give 0.
        entity.setTimeLeft(primitive != null ? primitive.getAsInt() : 0);

        // y is read before x; the order has no effect, since each key is looked up on its own.
        primitive = getPrimitive(json, "y");
        entity.setY(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "x");
        entity.setX(primitive != null ? primitive.getAsInt() : 0);
        return entity;
    }
}
