/*
 * Returns an element's string value, or null when the element reference itself is null, instead of
 * throwing.
 */
package app.parse.village;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class NullSafeStringParser implements JsonParserHelper.ElementParser<String>
{
    public NullSafeStringParser(VillageParser reader)
    {
    }

    @Override
    public String parse(final JsonElement element)
    {
        return element == null ? null : element.getAsString();
    }
}
