/*
 * Reads the outcome of a recall request into a RecallResultEntity: a success flag that is false
 * when absent, and secondsToRecall as a long that is 0 when absent.
 */
package app.json.map.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;

import app.json.BaseResponseParser;

public class RecallResultParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        RecallResultEntity entity = new RecallResultEntity();
        JsonPrimitive primitive = getPrimitive(json, "success");
        entity.setSuccess(primitive != null ? primitive.getAsBoolean() : false);

        primitive = getPrimitive(json, "secondsToRecall");
        // A missing secondsToRecall and a real zero both give 0.
        entity.setSecondsToRecall(primitive != null ? primitive.getAsLong() : 0);
        return entity;
    }
}
