/*
 * Builds a FestivalsEntity from one response object: the top-level gold and diamonds values, a
 * provinces array read field by field through ProvinceItemDeserializer, and an ioItems array of
 * ImperialItem objects. Array elements go through parseTypedArray, with one element parser per
 * array. When ioItems exists it is read a second time in one call, and that later setImperialItems
 * call decides what the entity keeps.
 */
package app.parser.festivals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class FestivalsParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type typeOfT,
            JsonDeserializationContext context) {
        FestivalsEntity entity = new FestivalsEntity();
        JsonPrimitive primitive = getPrimitive(json, "gold");
        // gold is read as a long and diamonds as an int, so gold keeps values above the int range.
        // A null primitive leaves 0 in either.
        entity.setGold(primitive != null ? primitive.getAsLong() : 0);

        primitive = getPrimitive(json, "diamonds");
        entity.setDiamonds(primitive != null ? primitive.getAsInt() : 0);

        // The deserializer takes this parser so each element can reuse getPrimitive with the same
        // defaults.
        entity.setProvinces(parseTypedArray(json, "provinces",
                new ProvinceItemDeserializer(this)));

        // Each element goes through the deserialization context handed to createEntity, so
        // adapters registered with that context apply to every item.
        entity.setImperialItems(parseTypedArray(json, "ioItems",
                new ImperialItemDeserializer(this, context)));

        // When present, the items are parsed again as a whole array with the shared Gson instance
        if (json.has("ioItems")) {
            JsonElement itemsArray = json.get("ioItems");
            // The token's getType() supplies ImperialItem[] as the target type for the whole
            // array.
            entity.setImperialItems((ImperialItem[]) AppUtils
                    .getCachedHelper().fromJson(itemsArray,
                            new ImperialItemArrayToken(this).getType()));
        }

        return entity;
    }
}
