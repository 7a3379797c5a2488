/*
 * Adapts one element of the build screen's queue array into a queue item. It delegates to
 * BuildScreenParser.parseQueueItemEntity and holds no state besides that parser.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class BuildQueueItemParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.QueueItem> {

    public final BuildScreenParser parser;

    public BuildQueueItemParser(BuildScreenParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.QueueItem parse(JsonElement element) {
        // A non-object element makes Gson throw IllegalStateException here.
        JsonObject queueItemJson = element.getAsJsonObject();
        return parser.parseQueueItemEntity(queueItemJson);
    }
}
