/*
 * Reads a single flag, hasHoldingOnSpecialResource, from the response into a PelveTorEntity.
 */
package app.throne.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.PelveTorEntity;

public class PelveTorParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        final PelveTorEntity pelveTorEntity = new PelveTorEntity();
        JsonPrimitive hasHoldingOnSpecialResource = getPrimitive(jsonObject, "hasHoldingOnSpecialResource");
        // The short-circuit && yields false when the lookup returns null, so getAsBoolean is only
        // called on a non-null primitive.
        pelveTorEntity.setHasHoldingOnSpecialResource(
                hasHoldingOnSpecialResource != null && hasHoldingOnSpecialResource.getAsBoolean());
        return pelveTorEntity;
    }

}
