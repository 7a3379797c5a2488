package app.cydario.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Converts one "availableTabs" element to an Integer with getAsInt; a string such as "4" also
 * converts, while a non-numeric one throws NumberFormatException.
 */
public class AvailableTabAdapter implements JsonParserHelper.ElementParser<Integer> {

    public AvailableTabAdapter(CydaRioTabDeserializer tabParser) {
    }

    @Override
    public Integer parse(JsonElement element) {
        return element.getAsInt();
    }
}
