/*
 * Deserializes each JSON element into an ImperialItem through the Gson context supplied at
 * construction. When that context is null, it returns null for every element.
 */
package alliance.premium.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemReader implements JsonParserHelper.ElementParser<ImperialItem> {
    public final JsonDeserializationContext context;

    public ImperialItemReader(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public ImperialItem parse(JsonElement element) {
        JsonDeserializationContext deserializationContext = this.context;
        if (deserializationContext == null) {
            return null;
        }
        // A new token instance supplies the Type on each call; because the token has no type
        // arguments, this resolves to the plain ImperialItem type.
        Type itemType = new ImperialItemElementType().getType();
        return (ImperialItem) deserializationContext.deserialize(element, itemType);
    }
}
