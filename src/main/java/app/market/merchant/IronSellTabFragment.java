/*
 * Sell tab for iron, setting resourceType to 2 before calling the base initUi.
 */
package app.market.merchant;

import android.view.View;

public class IronSellTabFragment extends MarketSellFragment {

    @Override
    public void initUi(View view) {
        // iron
        resourceType = 2;
        super.initUi(view);
    }
}
