/*
 * Buy-button handler for multi-option shop rows that passes its stored item, sub-index and price
 * to the adapter's listener, or does nothing when the adapter has none.
 */
package l.a.a.a.r.c.shop;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;

public class BuyItemClickListener implements View.OnClickListener {

	public final ShopTabFragment.ShopItemAdapter adapter;

	public final ShopItem item;

	public final int subIndex;

	public final int price;

	public BuyItemClickListener(ShopTabFragment.ShopItemAdapter adapter, ShopItem item, int subIndex, int price) {
		this.adapter = adapter;
		this.item = item;
		this.subIndex = subIndex;
		this.price = price;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onShopItemSelected(item, subIndex, price);
		}
	}
}
