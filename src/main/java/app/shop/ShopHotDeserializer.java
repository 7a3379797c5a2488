/*
 * Builds a ShopHotEntity from a response: the diamond count, plus the items object converted into
 * a map from group name to ShopItem arrays. The map type comes from ShopItemMapToken. The loop
 * then splits the groups into hot, ramadan and one flat popular list.
 */
package app.shop;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public class ShopHotDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        ShopHotEntity shopHotEntity = new ShopHotEntity();
        shopHotEntity.setAvailableDiamonds(getPrimitive(root, "availableDiamonds") != null ? getPrimitive(root, "availableDiamonds").getAsInt() : 0);
        HashMap<String, ShopItem[]> groupsSet = (HashMap) AppUtils.getCachedHelper().fromJson(root.getAsJsonObject("items"), new ShopItemMapToken(this).getType());
        ArrayList<ShopItem> itemsArrayList = new ArrayList<>();
        // groupsSet is a HashMap, whose iteration order is not defined, so the order in which
        // groups are merged into the popular list is not fixed.
        Iterator it = groupsSet.entrySet().iterator();
        // "hotOffer" and "ramadan" are kept apart; every other group goes into the popular items
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            if (key.equals("hotOffer")) {
                shopHotEntity.setHot((ShopItem[]) entry.getValue());
            } else if (key.equals("ramadan")) {
                shopHotEntity.setRamadan((ShopItem[]) entry.getValue());
            } else {
                itemsArrayList.addAll(Arrays.asList((ShopItem[]) entry.getValue()));
            }
        }
        // An array sized to the list is filled by toArray; if only hotOffer and ramadan are
        // present, it has length zero.
        ShopItem[] popularItems = new ShopItem[itemsArrayList.size()];
        itemsArrayList.toArray(popularItems);
        shopHotEntity.setPopular(popularItems);
        return shopHotEntity;
    }
}
