/*
 * Parses the requirements response into a CydaRioRequirementsEntity, passing itself to both
 * element adapters; the level adapter reads plain integers and the requirement adapter reads
 * objects.
 */
package app.cydario.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;

/**
 * Builds CydaRioRequirementsEntity from two arrays, "availableLevels" and "requirements", each
 * with its own element adapter.
 */
public class CydaRioRequirementsDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
        CydaRioRequirementsEntity entity = new CydaRioRequirementsEntity();
        // Each "availableLevels" element goes through AvailableLevelAdapter, so [1, 2, 3] yields
        // the Integers 1, 2 and 3.
        entity.setAvailableLevels(parseTypedArray(json, "availableLevels", new AvailableLevelAdapter(this)));
        entity.setRequirements(parseTypedArray(json, "requirements", new CydaRioRequirementAdapter(this)));
        return entity;
    }
}
