/*
 * Turns a response into an activity log entity whose only filled field is the session log list,
 * with each entry read by SessionLogItemReader.
 */
package app.mvc.parser.diary;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public class ActivityLogParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        ActivityLogEntity entity = new ActivityLogEntity();

        // Passes this parser so the reader can reuse its getPrimitive helper on each element.
        entity.setSessionLogs(parseTypedArray(response, "sessionLogs", new SessionLogItemReader(this)));

        return entity;
    }
}
