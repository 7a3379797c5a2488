/*
 * Adapts one element of the items array into a build-screen item. It passes the element to
 * BuildScreenParser together with the owning entity's available resources, so each item's missing
 * resource amounts can be computed while it is parsed.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public class BuildItemParser implements JsonParserHelper.ElementParser<BuildScreenEntity.ItemsItem> {

    public final BuildScreenParser parser;
    public final BuildScreenEntity entity;

    public BuildItemParser(BuildScreenParser parser, BuildScreenEntity entity) {
        this.parser = parser;
        this.entity = entity;
    }

    @Override
    public BuildScreenEntity.ItemsItem parse(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, so a non-object entry stops the whole parse.
        JsonObject itemJson = element.getAsJsonObject();
        // Resources are read from the entity when each element is parsed, not when this adapter is
        // built. They must already be set on the entity before the items array is walked.
        return parser.parseItemEntity(itemJson, entity.getAvailableResources());
    }
}
