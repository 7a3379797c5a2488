/*
 * Reads a relatives response: the "userName" string plus the "relatives" array, whose elements are
 * each parsed by a RelativeItemFactory that borrows this parser's getPrimitive.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;

public class RelativesDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject data,
                                   Type type,
                                   JsonDeserializationContext jsonDeserializationContext) {
        RelativesEntity relativesEntity = new RelativesEntity();
        JsonPrimitive pUserName = getPrimitive(data, "userName");
        relativesEntity.setUserName((pUserName != null) ? pUserName.getAsString() : null);
        // A new factory per call, bound to this parser; it holds no state of its own besides that
        // reference.
        relativesEntity.setRelatives(parseTypedArray(data, "relatives",
                new RelativeItemFactory(this)));
        return relativesEntity;
    }
}
