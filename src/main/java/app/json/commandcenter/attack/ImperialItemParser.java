/*
 * Wraps Gson's deserialization context as an ElementParser, so each element of the attack
 * response's ioItems array is converted by whatever adapter Gson has registered for ImperialItem.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {
    /**
     * The context passed to createEntity is kept and reused for every element of the array.
     */
    public final JsonDeserializationContext context;

    public ImperialItemParser(AttackParser parser, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        ImperialItem item = context.deserialize(jsonElement, ImperialItem.class);
        return item;
    }
}
