/*
 * Builds the top-level LanneTraEntity from a response object: a countdown, four flags and the
 * action list. Scalars are read with the inherited getPrimitive and become 0L or false when their
 * key is absent. The "list" array goes to parseArray along with a LanneTraActionDeserializer that
 * shares this parser and the current Gson context.
 */
package app.lannetra;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;

public class LanneTraDeserializer extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        LanneTraEntity lanneTraEntity = new LanneTraEntity();
        JsonPrimitive primitive = getPrimitive(json, "timeToNextGeneration");
        lanneTraEntity.setTimeToNextGeneration(primitive != null ? primitive.getAsLong() : 0L);
        JsonPrimitive primitive2 = getPrimitive(json, "hasStarted");
        lanneTraEntity.setHasStarted(primitive2 != null ? primitive2.getAsBoolean() : false);
        JsonPrimitive primitive3 = getPrimitive(json, "hasFinished");
        lanneTraEntity.setHasFinished(primitive3 != null ? primitive3.getAsBoolean() : false);
        JsonPrimitive primitive4 = getPrimitive(json, "hasAlliance");
        lanneTraEntity.setHasAlliance(primitive4 != null ? primitive4.getAsBoolean() : false);
        JsonPrimitive primitive5 = getPrimitive(json, "isPremium");
        lanneTraEntity.setPremium(primitive5 != null ? primitive5.getAsBoolean() : false);
        // A missing "list" leaves the entity's list null rather than empty, so readers must tell
        // the two cases apart.
        JsonArray list = json.getAsJsonArray("list");
        lanneTraEntity.setList(list != null ? parseArray(list, new LanneTraActionDeserializer(this, context)) : null);
        return lanneTraEntity;
    }
}
