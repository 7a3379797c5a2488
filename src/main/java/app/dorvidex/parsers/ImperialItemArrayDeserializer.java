/*
 * Element parser that hands each array element to Gson's deserialization context as an
 * ImperialItem. buildReward uses it for the "items" array of a reward, and its output is whatever
 * Gson's adapter for ImperialItem produces.
 */
package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemArrayDeserializer implements JsonParserHelper.ElementParser<ImperialItem> {

    public final JsonDeserializationContext context;

    public ImperialItemArrayDeserializer(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        // This is the same conversion as ImperialItemDeserializer. A null context gives a null
        // item.
        return context == null ? null : (ImperialItem) context.deserialize(jsonElement, ImperialItem.class);
    }
}
