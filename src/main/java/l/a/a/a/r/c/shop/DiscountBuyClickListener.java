/*
 * Buy-button handler for single-price shop rows: it passes the item and its bound price to the
 * adapter's listener with a sub-index of -1, or does nothing without a listener.
 */
package l.a.a.a.r.c.shop;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public class DiscountBuyClickListener implements View.OnClickListener {
    public final ShopTabFragment.ShopItemAdapter adapter;

    public final ShopItem item;

    public final int price;

    public DiscountBuyClickListener(ShopTabFragment.ShopItemAdapter adapter, ShopItem item, int price) {
        this.adapter = adapter;
        this.item = item;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onShopItemSelected(item, -1, price);
        }
    }
}
