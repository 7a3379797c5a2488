/*
 * Sell tab for wood, setting resourceType to 1 before calling the base initUi.
 */
package app.market.merchant;

import android.view.View;

public class WoodSellTabFragment extends MarketSellFragment {

    @Override
    public void initUi(View view) {
        // wood
        resourceType = 1;
        super.initUi(view);
    }
}
