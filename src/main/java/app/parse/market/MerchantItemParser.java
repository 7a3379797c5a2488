/*
 * Used by MerchantParser for the ioItems array of a merchant response, one element per parse call.
 */
package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Converts each element to ImperialItem through the given context.
 */
public class MerchantItemParser implements JsonParserHelper.ElementParser<ImperialItem> {
    /**
     * Captured from the enclosing createEntity call. parse relies on it, so Gson's handling
     * registered for ImperialItem does the field mapping.
     */
    public final JsonDeserializationContext context;

    public MerchantItemParser(MerchantParser parent, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) context.deserialize(element, ImperialItem.class);
    }
}
