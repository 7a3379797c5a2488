/*
 * Converts one "requireAvailableLevels" element of a tree item to an Integer via getAsInt;
 * CydaRioItemAdapter uses it only when the item has that key.
 */
package app.cydario.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class RequireAvailableLevelAdapter implements JsonParserHelper.ElementParser<Integer> {

    public RequireAvailableLevelAdapter(CydaRioDeserializer serializer) {
    }

    @Override
    public Integer parse(JsonElement element) {
        return element.getAsInt();
    }
}
