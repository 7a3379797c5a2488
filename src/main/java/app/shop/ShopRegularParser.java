/*
 * Builds the regular shop view. It reads the available diamond count, converts the "items" object
 * into a map from category name to ShopItem arrays, and keeps only the array stored under
 * "regular".
 */
package app.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;

public class ShopRegularParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        ShopRegularEntity shopRegularEntity = new ShopRegularEntity();

        JsonPrimitive availableDiamonds = getPrimitive(data, "availableDiamonds");
        shopRegularEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.getAsInt() : 0);

        // "items" maps a category name to its items; only the regular ones are used here
        JsonElement itemsJson = data.getAsJsonObject("items");
        // RegularShopItemMapToken carries HashMap<String, ShopItem[]>, so the generic map type
        // survives erasure. getAsJsonObject on the line above returns null when "items" is absent.
        HashMap<String, ShopItem[]> itemsMap = AppUtils.getCachedHelper().fromJson(itemsJson, new RegularShopItemMapToken(this).getType());

        // If the map has no "regular" key, HashMap.get returns null and the regular items stay
        // null.
        ShopItem[] regularItems = itemsMap.get("regular");
        shopRegularEntity.setRegular(regularItems);

        return shopRegularEntity;
    }

}
