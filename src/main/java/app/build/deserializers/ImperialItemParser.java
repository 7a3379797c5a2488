/*
 * Turns one ioItems element of the build screen into an ImperialItem by handing it back to the
 * Gson deserialization context. The adapter Gson has for ImperialItem, not this class, decides how
 * the element is read.
 */
package app.build.deserializers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemParser implements JsonParserHelper.ElementParser<ImperialItem> {
    public final JsonDeserializationContext context;

    public ImperialItemParser(BuildScreenParser parser, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) context.deserialize(element, ImperialItem.class);
    }
}
