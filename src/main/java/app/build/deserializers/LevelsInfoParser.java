/*
 * Adapts one element of the levelsInfo array into a level price entry by delegating to
 * BuildPricesParser.parseLevelsInfoItem. That method parses the cost and the effects for the
 * level.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class LevelsInfoParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity.LevelsInfoItem> {

    public final BuildPricesParser parser;

    public LevelsInfoParser(BuildPricesParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity.LevelsInfoItem parse(JsonElement element) {
        // Gson throws IllegalStateException if the element is not an object.
        JsonObject levelInfoJson = element.getAsJsonObject();
        return parser.parseLevelsInfoItem(levelInfoJson);
    }
}
