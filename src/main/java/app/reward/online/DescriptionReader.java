/*
 * Reads each descriptions entry as a plain string; the deserializer argument is accepted but not
 * kept.
 */
package app.reward.online;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class DescriptionReader implements JsonParserHelper.ElementParser<String> {
    public DescriptionReader(CydeNexV6Deserializer deserializer) {}

    @Override
    public String parse(JsonElement elem) {
        return elem.getAsString();
    }
}
