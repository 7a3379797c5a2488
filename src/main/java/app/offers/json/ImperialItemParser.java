/*
 * Element parser that hands each item element to the Gson deserialization context as an
 * ImperialItem, so whatever deserializer is registered for that type does the work.
 */
package app.offers.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Class used to parse items
 */
final class ImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {

    private final JsonDeserializationContext context;

    ImperialItemParser(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        // With no context, every element maps to null rather than throwing.
        return context == null ? null : context.deserialize(jsonElement, ImperialItem.class);
    }
}
