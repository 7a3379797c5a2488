/*
 * Sell tab for stone, setting resourceType to 3 before calling the base initUi.
 */
package app.market.merchant;

import android.view.View;

public class StoneSellTabFragment extends MarketSellFragment {

    @Override
    public void initUi(View view) {
        // stone
        resourceType = 3;
        super.initUi(view);
    }
}
