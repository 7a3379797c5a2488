package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Element adapter for each item's "requirements" array, delegating to
 * BuildScreenParser.parseRequirementEntity.
 */
public class RequirementParser implements JsonParserHelper.ElementParser {

    public final BuildScreenParser parser;

    public RequirementParser(BuildScreenParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject obj = element.getAsJsonObject();
        return parser.parseRequirementEntity(obj);
    }
}
