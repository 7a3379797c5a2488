/*
 * Produces an AvailablePositionsEntity whose only content is the "availablePositions" array. Each
 * element is read by an AvailablePositionsItemDeserializer bound to this parser.
 */
package app.alliance.members;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;

public class AvailablePositionsDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        AvailablePositionsEntity entity = new AvailablePositionsEntity();
        // The item parser is created per call with this instance as owner so it can reuse
        // getPrimitive.
        entity.setAvailablePositions(parseTypedArray(jsonObject, "availablePositions", new AvailablePositionsItemDeserializer(this)));

        return entity;
    }
}
