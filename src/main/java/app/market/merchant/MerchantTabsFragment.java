/*
 * Tab host for the merchant, with three tabs for wood, iron and stone, each a MerchantBaseFragment
 * subclass. Each tab gets an icon chosen by its class, and the host uses the market_merchant title
 * string.
 */
package app.market.merchant;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

public class MerchantTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        // Tab order follows insertion: wood, iron, stone.
        List<TabContent<?, ?>> tabsList = new ArrayList<>(3);
        tabsList.add(new WoodMerchantFragment());
        tabsList.add(new IronMerchantFragment());
        tabsList.add(new StoneMerchantFragment());
        return new TabAdapter(tabsList) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Stays 0 for a tab of any other class; at most one check can match, since the
                // three classes are separate subclasses.
                int icon = 0;
                if (tab instanceof WoodMerchantFragment) {
                    icon = R.drawable.tab_market_wood;
                }
                if (tab instanceof IronMerchantFragment) {
                    icon = R.drawable.tab_market_iron;
                }
                if (tab instanceof StoneMerchantFragment) {
                    icon = R.drawable.tab_market_stone;
                }

                return createImageButton(icon);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.market_merchant);
    }
}
