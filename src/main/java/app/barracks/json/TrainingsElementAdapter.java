/*
 * Adapts one JSON element for array parsing by handing it, as a JsonObject, to parseTrainingsItem
 * of the BarracksTrainingsDeserializer given at construction.
 */
package app.barracks.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class TrainingsElementAdapter implements JsonParserHelper.ElementParser {

    public final BarracksTrainingsDeserializer helperParser;

    public TrainingsElementAdapter(BarracksTrainingsDeserializer depositHelper) {
        this.helperParser = depositHelper;
    }

    @Override
    public Serializable parse(JsonElement element) {
        // A null element is forwarded as null; any non-object element makes getAsJsonObject throw.
        return helperParser.parseTrainingsItem(element == null ? null : element.getAsJsonObject());
    }
}
