package app.mvc.parser.diary;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

/**
 * Maps one sessionLogs element to a SessionLogsItem, using the owning ActivityLogParser's lookup
 * helpers.
 */
public class SessionLogItemReader implements JsonParserHelper.ElementParser {
    public final ActivityLogParser parser;

    public SessionLogItemReader(ActivityLogParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p item) {
        r object = item.i();

        ActivityLogEntity.SessionLogsItem logItem = new ActivityLogEntity.SessionLogsItem();
        s primitive;

        // Both fields are kept as strings; a missing key leaves that field null rather than
        // dropping the item.
        primitive = parser.getPrimitive(object, "lastLoginBy");
        logItem.setLastLoginBy(primitive != null ? primitive.k() : null);
        primitive = parser.getPrimitive(object, "time");
        logItem.setTime(primitive != null ? primitive.k() : null);

        return logItem;
    }
}
