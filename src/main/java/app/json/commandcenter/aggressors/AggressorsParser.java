/*
 * Reads an aggressors response. The aggressors array is mapped element by element through an
 * AggressorsItemParser bound to this parser, and aggressorTime is read as an int that defaults to
 * 0.
 */
package app.json.commandcenter.aggressors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;

public class AggressorsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AggressorsEntity entity = new AggressorsEntity();

        // Passing this lets each item parser reuse the same helper methods while the list is
        // built.
        entity.setAggressors(parseTypedArray(jsonObject, "aggressors", new AggressorsItemParser(this)));

        JsonPrimitive primitive = getPrimitive(jsonObject, "aggressorTime");
        entity.setAggressorTime((primitive != null) ? primitive.getAsInt() : 0);

        return entity;
    }
}
