/*
 * Turns each value of EndRealmDeserializer's chat map into its string form, with a Java null
 * element giving null.
 */
package app.login;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class StringValueParser implements JsonParserHelper.ElementParser<String> {

    public StringValueParser(EndRealmDeserializer parser) {
    }

    @Override
    public String parse(JsonElement element) {
        return element == null ? null : element.getAsString();
    }
}
