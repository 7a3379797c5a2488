/*
 * Builds a PelveTorSpecialResourcesEntity whose special resources are parsed element by element
 * from the specialResources array by SpecialResourceItemParser.
 */
package app.pelveTor.resources;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;

public class PelveTorSpecialResourcesDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        PelveTorSpecialResourcesEntity entity = new PelveTorSpecialResourcesEntity();
        // SpecialResourceItemParser reads each element's keys through this deserializer's
        // getPrimitive.
        entity.setSpecialResources(parseTypedArray(json, "specialResources", new SpecialResourceItemParser(this)));
        return entity;
    }
}
