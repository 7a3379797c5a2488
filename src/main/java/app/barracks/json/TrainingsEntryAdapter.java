/*
 * Forwards each array element to the shared BarracksTrainingsDeserializer's parseTrainingsItem,
 * behaving exactly like TrainingsElementAdapter and TrainingsItemAdapter.
 */
package app.barracks.json;

import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * ElementParser is used without a type argument, so parse returns a plain Serializable and callers
 * get untyped items.
 */
public final class TrainingsEntryAdapter implements JsonParserHelper.ElementParser {

    public final BarracksTrainingsDeserializer helperParser;

    public TrainingsEntryAdapter(BarracksTrainingsDeserializer depositHelper) {
        this.helperParser = depositHelper;
    }

    @Override
    public Serializable parse(JsonElement element) {
        return helperParser.parseTrainingsItem(element == null ? null : element.getAsJsonObject());
    }
}
