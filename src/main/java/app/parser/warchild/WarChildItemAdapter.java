/*
 * Parses one items element into an ImperialItem by handing it to the Gson deserialization context.
 * Any type adapter registered for ImperialItem in that Gson setup therefore applies to each
 * element.
 */
package app.parser.warchild;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * WarChildParser.createEntity creates one of these for each call, with the context that call
 * received.
 */
public class WarChildItemAdapter implements JsonParserHelper.ElementParser<ImperialItem> {
    public final JsonDeserializationContext context;

    public WarChildItemAdapter(WarChildParser parser, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        // The element is deserialized as ImperialItem.class through the context, using the same
        // Gson configuration that invoked the parser.
        return (ImperialItem) context.deserialize(element, ImperialItem.class);
    }
}
