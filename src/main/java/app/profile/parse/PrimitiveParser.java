/*
 * Turns each array element into its string with Gson's getAsString, so 7 becomes "7". The element
 * must be non-null.
 */
package app.profile.parse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class PrimitiveParser implements JsonParserHelper.ElementParser<String> {
    public PrimitiveParser(ProfileTabParser helper) { }

    @Override
    public String parse(JsonElement jsonElement) {
        return jsonElement.getAsString();
    }
}
