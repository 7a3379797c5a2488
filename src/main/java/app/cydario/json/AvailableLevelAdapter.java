/*
 * Reads one "availableLevels" element as an Integer through getAsInt, which throws for a null
 * element and for a JSON null value.
 */
package app.cydario.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class AvailableLevelAdapter implements JsonParserHelper.ElementParser<Integer> {

    public AvailableLevelAdapter(CydaRioRequirementsDeserializer requirementsParser) {
    }

    @Override
    public Integer parse(JsonElement element) {
        return element.getAsInt();
    }
}
