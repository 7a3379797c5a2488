/*
 * Returns each positive text element as a string for GovernmentDeserializer; a null element throws
 * rather than giving null.
 */
package l.a.a.a.p.governments;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class PositiveTextParser implements JsonParserHelper.ElementParser<String> {
    public PositiveTextParser(GovernmentsDeserializer governmentsDeserializer) {
    }

    @Override
    public String parse(JsonElement element) {
        return element.getAsString();
    }
}
