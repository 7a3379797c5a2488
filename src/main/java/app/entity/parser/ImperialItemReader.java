/*
 * Maps each array element to an ImperialItem by handing it to the Gson deserialization context.
 * ScoutingAttackParser creates one for its ioItems array. Unlike ImperialItemOrNullReader, it does
 * not test the context first.
 */
package app.entity.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemReader implements JsonParserHelper.ElementParser<ImperialItem> {

    public final JsonDeserializationContext context;

    public ImperialItemReader(ScoutingAttackParser entinty, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement json) {
        return context.deserialize(json, ImperialItem.class);
    }
}
