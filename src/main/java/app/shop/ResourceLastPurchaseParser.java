/*
 * Element parser for the resource shop's last purchases; each JSON element becomes an ImperialItem
 * through the Gson deserialization context.
 */
package app.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ResourceLastPurchaseParser implements JsonParserHelper.ElementParser<ImperialItem> {
    /**
     * Context from the BMResourceDeserializer call that built this parser, used for every element.
     */
    public final JsonDeserializationContext context;

    public ResourceLastPurchaseParser(BMResourceDeserializer bmResourceDeserializer, JsonDeserializationContext context2) {
        this.context = context2;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) context.deserialize(element, ImperialItem.class);
    }
}
