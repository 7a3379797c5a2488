package app.mvc.parser.diary;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;

/**
 * Produces an ActivityLogEntity whose only content is the sessionLogs array.
 */
public class ActivityLogParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        ActivityLogEntity entity = new ActivityLogEntity();

        // Passes itself so the reader can reuse getPrimitive on each element.
        entity.setSessionLogs(parseTypedArray(response, "sessionLogs", new SessionLogItemReader(this)));

        return entity;
    }
}
