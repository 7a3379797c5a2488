package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses each array element into an ImperialItem via the given context.
 */
public final class ImperialItemReader implements JsonParserHelper.ElementParser<ImperialItem> {

    public final JsonDeserializationContext context;

    public ImperialItemReader(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        // Without a context nothing can be deserialized, so every element yields null.
        if (context == null) {
            return null;
        }
        // deserializes through the context's backing Gson instance
        return (ImperialItem) context.deserialize(element, ImperialItem.class);
    }
}
