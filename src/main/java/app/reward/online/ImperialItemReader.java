/*
 * Hands each ioItems element to the Gson deserialization context as an ImperialItem, so items
 * follow the app's registered mapping. The deserializer argument is ignored, and only the context
 * is kept.
 */
package app.reward.online;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemReader implements JsonParserHelper.ElementParser<ImperialItem> {
    public final JsonDeserializationContext context;

    public ImperialItemReader(CydeNexV6Deserializer deserializer, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement elem) {
        return (ImperialItem) this.context.deserialize(elem, ImperialItem.class);
    }
}
