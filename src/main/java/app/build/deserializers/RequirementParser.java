/*
 * Adapts one element of an item's requirements array into a RequirementsItem by delegating to
 * BuildScreenParser.parseRequirementEntity. parseItemEntity creates a new one for every item.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class RequirementParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.ItemsItem.RequirementsItem> {

    public final BuildScreenParser parser;

    public RequirementParser(BuildScreenParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity.ItemsItem.RequirementsItem parse(JsonElement element) {
        // A non-object element makes Gson throw IllegalStateException.
        JsonObject requirementJson = element.getAsJsonObject();
        return parser.parseRequirementEntity(requirementJson);
    }
}
