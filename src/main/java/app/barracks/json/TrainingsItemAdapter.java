/*
 * Converts one element into a trainings item by casting it to a JsonObject and delegating to
 * parseTrainingsItem on the deserializer passed in.
 */
package app.barracks.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public final class TrainingsItemAdapter implements JsonParserHelper.ElementParser {

    public final BarracksTrainingsDeserializer helperParser;

    public TrainingsItemAdapter(BarracksTrainingsDeserializer depositHelper) {
        this.helperParser = depositHelper;
    }

    @Override
    public Serializable parse(JsonElement element) {
        // Null stays null on the way through; arrays or primitives make getAsJsonObject throw
        // IllegalStateException.
        return helperParser.parseTrainingsItem(element == null ? null : element.getAsJsonObject());
    }
}
