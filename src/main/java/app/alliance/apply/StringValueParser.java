/*
 * Turns each element of a JSON array into its string value, and passes a null reference through as
 * null.
 */
package app.alliance.apply;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class StringValueParser implements JsonParserHelper.ElementParser<String> {
    public StringValueParser(ApplyFormParser applyFormParser) {
    }

    @Override
    public String parse(JsonElement json) {
        return json != null ? json.getAsString() : null;
    }

}
