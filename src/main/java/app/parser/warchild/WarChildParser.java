/*
 * Builds a WarChildEntity from a few top-level primitives and an optional items array. packageId,
 * intentionId and intention are kept as strings, and diamonds is read as an int. The items array
 * is filled through parseCollection, with WarChildItemAdapter passing each element to Gson's
 * context. That is why this parser, unlike the others, uses its context argument.
 */
package app.parser.warchild;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;

public class WarChildParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jObject, Type type, JsonDeserializationContext context) {
        WarChildEntity entity = new WarChildEntity();
        JsonPrimitive packageId = getPrimitive(jObject, "packageId");
        // Starts as null and is replaced only when the intention lookup yields a value.
        String intention = null;
        entity.setPackageId(packageId != null ? packageId.getAsString() : null);
        JsonPrimitive diamonds = getPrimitive(jObject, "diamonds");
        entity.setDiamonds(diamonds != null ? diamonds.getAsInt() : 0);
        JsonPrimitive intentionId = getPrimitive(jObject, "intentionId");
        // intentionId and intention are read from two separate keys and stored independently.
        entity.setIntentionId(intentionId != null ? intentionId.getAsString() : null);
        JsonPrimitive intentionValue = getPrimitive(jObject, "intention");
        if (intentionValue != null) {
            intention = intentionValue.getAsString();
        }
        entity.setIntention(intention);
        // Items are set only when the key exists, so a response without items never calls
        // setItems. Gson's has also returns true for a key whose value is JSON null.
        if (jObject.has("items")) {
            // A raw ArrayList that parseCollection fills and that is then stored on the entity.
            ArrayList items = new ArrayList<>();
            parseCollection(jObject, "items", new WarChildItemAdapter(this, context), items);
            entity.setItems(items);
        }
        return entity;
    }
}
