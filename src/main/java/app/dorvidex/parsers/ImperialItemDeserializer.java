/*
 * Converts one JSON element into an ImperialItem by passing it to the Gson deserialization
 * context, so the result comes from whatever adapter Gson has for ImperialItem. Its conversion
 * matches ImperialItemArrayDeserializer exactly.
 */
package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {
    public final JsonDeserializationContext context;

    public ImperialItemDeserializer(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        // With no context the result is null instead of an item.
        return context == null ? null : (ImperialItem) context.deserialize(jsonElement, ImperialItem.class);
    }
}
