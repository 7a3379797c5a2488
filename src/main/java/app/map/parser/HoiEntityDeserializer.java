/*
 * Deserializes a response whose data object carries a hoisatep string into a HoiEntity. It returns
 * null instead of an entity when data or hoisatep is absent.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.map.HoiEntity;

public class HoiEntityDeserializer extends JsonParserHelper implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        HoiEntity entity = null;
        JsonObject object = json.getAsJsonObject();
        // Gson's getAsJsonObject returns null for a missing data key and throws ClassCastException
        // when data is not an object.
        JsonObject data = object.getAsJsonObject("data");
        if (data != null) {
            JsonPrimitive valuePrimitive = getPrimitive(data, "hoisatep");
            String value = valuePrimitive != null ? valuePrimitive.getAsString() : null;
            // The entity is created only once the string is present, so callers must handle a null
            // result.
            if (value != null) {
                entity = new HoiEntity();
                entity.setHoisatep(value);
            }
        }
        return entity;
    }
}
