package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;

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
    public Serializable parse(p element) {
        r obj = element.i();
        return parser.parseQueueItemEntity(obj);
    }
}
