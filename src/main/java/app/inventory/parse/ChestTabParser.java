package app.inventory.parse;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.util.Unit;

public class ChestTabParser extends BaseResponseParser {
    /**
     * Computed once when the class loads; ChestParser reads the light unit counts under these
     * keys.
     */
    public static final String LIGHT_CART_KEY = Unit.LIGHT_CART.describe();
    public static final String LIGHT_SPY_KEY = Unit.LIGHT_SPY.describe();
    public static final String LIGHT_ARCHER_KEY = Unit.LIGHT_ARCHER.describe();

    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        InventoryChestTabEntity entity = new InventoryChestTabEntity();
        entity.setChests(parseTypedArray(jsonObject, "chests", new ChestParser(this)));
        s availableDiamonds = getPrimitive(jsonObject, "availableDiamonds");
        // A missing availableDiamonds key stores 0L.
        entity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.m() : 0L);
        return entity;
    }
}
