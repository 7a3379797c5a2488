/*
 * Returns an element's string value with no null check, so a null element throws
 * NullPointerException.
 */
package app.parse.village;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class StringParser implements JsonParserHelper.ElementParser<String>
{

    public StringParser(VillageParser reader)
    {
    }

    @Override
    public String parse(JsonElement element)
    {
        return element.getAsString();
    }
}
