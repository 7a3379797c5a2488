package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * Turns each array element into its string form; a number such as 5 gives "5".
 */
public class PrimitiveValueReader implements JsonParserHelper.ElementParser {

    public PrimitiveValueReader(GlobalMapImagesParser parser) {
    }

    @Override
    public Serializable parse(JsonElement element) {
        return element.getAsString();
    }
}
