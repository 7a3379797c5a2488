/*
 * Turns one featureList entry into a LevelData.Feature by reading id, title and description as
 * strings through the owning parser's getPrimitive, leaving missing ones null.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.pelrirel.android.v6.mvc.entity.levels.LevelData;

public class LevelFeatureParser implements JsonParserHelper.ElementParser<LevelData.Feature>{
    /**
     * This is used only for its getPrimitive helper, so any BaseResponseParser instance will do.
     */
    public final BaseResponseParser parser;

    public LevelFeatureParser(BaseResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public LevelData.Feature parse(JsonElement element) {
        // The element must be a JSON object, because getAsJsonObject throws on JSON null or
        // primitives.
        JsonObject jFeatureDescription = element.getAsJsonObject();
        LevelData.Feature feature = new LevelData.Feature();
        JsonPrimitive primitive = parser.getPrimitive(jFeatureDescription, "id");
        feature.setId(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jFeatureDescription, "title");
        feature.setTitle(primitive != null ? primitive.getAsString() : null);
        primitive = parser.getPrimitive(jFeatureDescription, "description");
        feature.setDescription(primitive != null ? primitive.getAsString() : null);
        return feature;
    }
}
