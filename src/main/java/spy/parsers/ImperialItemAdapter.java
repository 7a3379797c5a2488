/*
 * Deserializes one element of the items array into an ImperialItem through the Gson context, so
 * the mapping lives in Gson's handling of that class. The element is passed on unchanged, null
 * included.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemAdapter implements JsonParserHelper.ElementParser<ImperialItem> {

    public final JsonDeserializationContext context;
    public ImperialItemAdapter(ZennoVoParser zennoVoParser,
                               JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        return (ImperialItem) context.deserialize(element, ImperialItem.class);
    }
}
