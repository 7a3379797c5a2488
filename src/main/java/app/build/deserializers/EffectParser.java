/*
 * Adapts one element of a level's effects array into an Effect by delegating to
 * BuildPricesParser.parseEffect. parseLevelsInfoItem creates it once for each level it parses.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class EffectParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity.LevelsInfoItem.Effect> {
    public final BuildPricesParser parser;

    public EffectParser(BuildPricesParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity.LevelsInfoItem.Effect parse(JsonElement element) {
        // Gson throws IllegalStateException when the element is not an object.
        JsonObject effectJson = element.getAsJsonObject();
        return parser.parseEffect(effectJson);
    }
}
