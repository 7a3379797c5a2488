/*
 * Tab host for selling on the market, with wood, iron and stone tabs in that order, each a
 * MarketSellFragment subclass. Each tab gets an icon chosen by its class, and the host uses the
 * market_sell title string.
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

public class SellTabsFragment extends TabHostFragment {

    @Override
    public TabAdapter createTabAdapter() {
        List<TabContent<?, ?>> tabsList = new ArrayList<>(3);
        tabsList.add(new WoodSellTabFragment());
        tabsList.add(new IronSellTabFragment());
        tabsList.add(new StoneSellTabFragment());
        return new TabAdapter(tabsList) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Stays 0 for a tab of any other class; at most one check can match, since the
                // three classes are separate subclasses.
                int icon = 0;
                if (tab instanceof WoodSellTabFragment) {
                    icon = R.drawable.tab_market_wood;
                }
                if (tab instanceof IronSellTabFragment) {
                    icon = R.drawable.tab_market_iron;
                }
                if (tab instanceof StoneSellTabFragment) {
                    icon = R.drawable.tab_market_stone;
                }

                return createImageButton(icon);
            }
        };
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.market_sell);
    }

    /**
     * Overridden with an empty body, so a call here shows no notice dialog.
     */
    @Override
    public void showNoticeDialog(String settingNoticeDialog) {
    }
}
