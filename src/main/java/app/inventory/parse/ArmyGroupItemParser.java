/*
 * Converts one element of the army group array into an ImperialItem. InventoryItemsParser builds
 * it with the Gson context of the response being parsed, and parse hands each element back to that
 * context.
 */
package app.inventory.parse;

import app.json.JsonParserHelper.ElementParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ArmyGroupItemParser implements ElementParser<ImperialItem> {
    public final JsonDeserializationContext context;

    public ArmyGroupItemParser(InventoryItemsParser owner, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) this.context.deserialize(element, ImperialItem.class);
    }
}
