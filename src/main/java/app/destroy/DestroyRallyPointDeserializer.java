/*
 * Reads a rally point destroy response into a DestroyRallyPointEntity with four flat fields and no
 * nested objects or arrays. Each absent key falls back to null or false.
 */
package app.destroy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;

public class DestroyRallyPointDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        DestroyRallyPointEntity model = new DestroyRallyPointEntity();
        // destroyId is read as a string here, unlike the colony, commercial and military parsers:
        // an absent id gives null rather than 0, and a number such as 7 becomes "7".
        JsonPrimitive jsonPrimitive = getPrimitive(response, "destroyId");
        model.setDestroyId(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "canDestroy");
        model.setCanDestroy(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        // loosePoints is also kept as a string, so a numeric value such as 15 arrives as "15".
        jsonPrimitive = getPrimitive(response, "loosePoints");
        model.setLoosePoints(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "destroyInfo");
        model.setDestroyInfo(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        return model;
    }
}
