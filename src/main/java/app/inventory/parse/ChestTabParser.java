/*
 * Parses the chest tab response into an InventoryChestTabEntity. Each entry of the chests array
 * goes through a ChestParser bound to this parser, and availableDiamonds is read as a long, with 0
 * when the lookup returns null. The three unit-name keys are shared with ChestParser for its
 * resources lookup.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.util.Unit;

public class ChestTabParser extends BaseResponseParser {
    public static final String LIGHT_CART_KEY = Unit.LIGHT_CART.describe();
    public static final String LIGHT_SPY_KEY = Unit.LIGHT_SPY.describe();
    public static final String LIGHT_ARCHER_KEY = Unit.LIGHT_ARCHER.describe();

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        InventoryChestTabEntity entity = new InventoryChestTabEntity();
        // ChestParser calls back into this instance for its getPrimitive, getObject and getInt
        // lookups.
        entity.setChests(parseTypedArray(jsonObject, "chests", new ChestParser(this)));
        JsonPrimitive availableDiamonds = getPrimitive(jsonObject, "availableDiamonds");
        entity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsLong() : 0L);
        return entity;
    }
}
