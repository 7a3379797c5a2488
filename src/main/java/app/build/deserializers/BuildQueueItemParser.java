package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Adapts each element of the "queue" array to BuildScreenParser.parseQueueItemEntity and holds no
 * state of its own.
 */
public class BuildQueueItemParser implements JsonParserHelper.ElementParser {

    public final BuildScreenParser parser;

    public BuildQueueItemParser(BuildScreenParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject obj = element.getAsJsonObject();
        return parser.parseQueueItemEntity(obj);
    }
}
