/*
 * Subclassing TypeToken captures HashMap<String, ShopItem[]> as a runtime Type for the items map
 * in ShopHotDeserializer.
 */
package app.shop;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public class ShopItemMapToken extends TypeToken<HashMap<String, ShopItem[]>> {
    public ShopItemMapToken(ShopHotDeserializer shopHotDeserializer) {
    }
}
