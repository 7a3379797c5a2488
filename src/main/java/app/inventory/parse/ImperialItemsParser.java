/*
 * Parses an imperial items response into an ImperialItemsBaseEntity. The items array is mapped
 * element by element through ImperialItemParser, which reuses the Gson context given to
 * createEntity.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;

public class ImperialItemsParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                   JsonDeserializationContext context) {
        ImperialItemsBaseEntity baseEntity = new ImperialItemsBaseEntity();
        baseEntity.setImperialItems(parseTypedArray(jsonObject, "items",
            new ImperialItemParser(this, context)));

        JsonPrimitive availableDiamonds = getPrimitive(jsonObject, "availableDiamonds");
        // Unlike ChestTabParser, this parser reads availableDiamonds as an int, defaulting to 0
        // when the lookup returns null.
        baseEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);
        return baseEntity;
    }

}
