package app.shop;

import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

/**
 * Type token for shop items grouped by category name.
 */
public class RegularShopItemMapToken extends com.google.gson.reflect.TypeToken<HashMap<String, ShopItem[]>> {

    /**
     * ShopRegularParser builds a new instance of this token on every parse.
     */
    public RegularShopItemMapToken(ShopRegularParser shopRegularParser) {
    }


}
