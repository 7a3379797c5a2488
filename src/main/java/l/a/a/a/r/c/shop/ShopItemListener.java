/*
 * Callback that receives a selected shop item together with a type and a price.
 */
package l.a.a.a.r.c.shop;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public interface ShopItemListener {
    void onShopItemSelected(ShopItem shopItem, int type, int price);
}
