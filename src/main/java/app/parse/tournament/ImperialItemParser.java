/*
 * Adapts Gson's deserialization context to the ElementParser interface, so that parseTypedArray
 * can turn each element of an "ioItems" array into an ImperialItem.
 */
package app.parse.tournament;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {
    private final JsonDeserializationContext context;

    public ImperialItemParser(TournamentProgressParser parser, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement jsonElement) {
        // Gson resolves ImperialItem.class through the context, so any adapter registered for that
        // type in the active Gson setup is applied.
        return (ImperialItem) context.deserialize(jsonElement, ImperialItem.class);
    }
}
