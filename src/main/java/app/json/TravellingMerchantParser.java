/*
 * Builds a travelling merchant entity from a response from four values: time left, an item array,
 * a description and a diamond count. The items are parsed through an ImperialItemReader bound to
 * the deserialization context, so Gson deserializes each item itself. The three scalar values are
 * read one by one.
 */
package app.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity;

public final class TravellingMerchantParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {

        // Defaults apply when a lookup yields no primitive: zero for both counts and null for the
        // description.
        long timeLeft = 0;
        ImperialItem[] items;
        JsonPrimitive primitive;
        String description = null;
        long availableDiamonds = 0;

        if ((primitive = getPrimitive(response, "timeLeft")) != null) {
            // Time left is read as a long here, while the premium parsers read their timeLeft
            // values as int.
            timeLeft = primitive.getAsLong();
        }
        items = parseTypedArray(response, "items", new ImperialItemReader(context));
        if ((primitive = getPrimitive(response, "description")) != null) {
            description = primitive.getAsString();
        }
        if ((primitive = getPrimitive(response, "availableDiamonds")) != null) {
            availableDiamonds = primitive.getAsLong();
        }

        return new TravellingMerchantEntity(timeLeft, items, description, availableDiamonds);
    }
}
