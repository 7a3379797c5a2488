package app.shop;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;

public class ShopRegularParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r data, Type type, n context) {
        ShopRegularEntity shopRegularEntity = new ShopRegularEntity();

        s availableDiamonds = getPrimitive(data, "availableDiamonds");
        shopRegularEntity.setAvailableDiamonds(availableDiamonds != null ? availableDiamonds.g() : 0);

        // "items" maps a category name to its items; only the regular ones are used here
        p itemsJson = data.q("items");
        // Deserialization goes through the helper from AppUtils.getCachedHelper, with a new type
        // token on each call.
        HashMap<String, ShopItem[]> itemsMap = AppUtils.getCachedHelper().c(itemsJson, new ShopItemMapToken2(this).b);

        // When the map has no "regular" key, HashMap.get returns null and that null is stored
        // unchanged.
        ShopItem[] regularItems = itemsMap.get("regular");
        shopRegularEntity.setRegular(regularItems);

        return shopRegularEntity;
    }

}
