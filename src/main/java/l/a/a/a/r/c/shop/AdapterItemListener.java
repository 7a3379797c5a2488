/*
 * Carries a ShopItemAdapter as a SubtabListener for a row's DiscountAdapter.
 */
package l.a.a.a.r.c.shop;

public class AdapterItemListener implements ShopTabFragment.SubtabListener {

	public final ShopTabFragment.ShopItemAdapter adapter;

	public AdapterItemListener(ShopTabFragment.ShopItemAdapter adapter) {
		this.adapter = adapter;
	}

}
