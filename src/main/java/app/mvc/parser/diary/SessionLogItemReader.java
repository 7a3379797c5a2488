/*
 * Reads one session log entry from an array element, taking its login source and its time as
 * strings. Either one is left null when its lookup yields no primitive.
 */
package app.mvc.parser.diary;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

public class SessionLogItemReader implements JsonParserHelper.ElementParser<ActivityLogEntity.SessionLogsItem> {
    /**
     * This is the owning parser, used only for its getPrimitive lookup; it must be non-null before
     * parse is called.
     */
    public final ActivityLogParser parser;

    public SessionLogItemReader(ActivityLogParser parser) {
        this.parser = parser;
    }

    @Override
    public ActivityLogEntity.SessionLogsItem parse(JsonElement item) {
        // Elements must be JSON objects; Gson's getAsJsonObject throws IllegalStateException
        // otherwise.
        JsonObject object = item.getAsJsonObject();

        ActivityLogEntity.SessionLogsItem logItem = new ActivityLogEntity.SessionLogsItem();
        JsonPrimitive primitive;

        primitive = parser.getPrimitive(object, "lastLoginBy");
        logItem.setLastLoginBy(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(object, "time");
        logItem.setTime(primitive != null ? primitive.getAsString() : null);

        return logItem;
    }
}
