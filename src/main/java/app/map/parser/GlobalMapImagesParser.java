/*
 * Parses the map images response into an entity holding two arrays. The objects array is read by
 * MapImageObjectReader, and the izatep array is read as plain strings.
 */
package app.map.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;

public class GlobalMapImagesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        GlobalMapImagesEntity entity = new GlobalMapImagesEntity();
        entity.setObjects(parseTypedArray(object, "objects", new MapImageObjectReader(this)));
        // PrimitiveValueReader turns each element into its string form.
        entity.setChars(parseTypedArray(object, "izatep", new PrimitiveValueReader(this)));
        return entity;
    }
}
