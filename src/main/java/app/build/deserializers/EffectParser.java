package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Element adapter for each level's "effects" array, delegating to BuildPricesParser.parseEffect.
 */
public class EffectParser implements JsonParserHelper.ElementParser {
    public final BuildPricesParser parser;

    public EffectParser(BuildPricesParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject obj = element.getAsJsonObject();
        return parser.parseEffect(obj);
    }
}
