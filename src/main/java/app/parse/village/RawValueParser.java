/*
 * Returns each array element's string form through Gson's getAsString. An object element makes
 * Gson throw.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;

public class RawValueParser implements JsonParserHelper.ElementParser<String> {
    public RawValueParser(VillageParser parent) {
    }

    @Override
    public String parse(JsonElement element) {
        return element.getAsString();
    }
}
