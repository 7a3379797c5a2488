/*
 * Converts each array element to its string form. The constructor ignores its parser argument, so
 * the reader holds no state.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class PrimitiveValueReader implements JsonParserHelper.ElementParser<String> {

    public PrimitiveValueReader(GlobalMapImagesParser parser) {
    }

    @Override
    public String parse(JsonElement element) {
        return element.getAsString();
    }
}
