/*
 * Hosts the imperial shop as a two-tab pager, with the hot-offers tab first and the regular-offers
 * tab second. Each tab is labeled by a button whose title is chosen from the tab's type.
 */
package l.a.a.a.r.c.shop;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.blackmarket.ui.BlackMarketHostFragment;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;

@ViewForked(BlackMarketHostFragment.class)
public class ShopPagerFragment extends TabHostFragment {


    @Override
    public TabAdapter createTabAdapter() {
        ArrayList<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();
        tabs.add(new HotShopFragment());
        tabs.add(new RegularShopFragment());
        return new TabAdapter(tabs) {

            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tab) {
                // Any tab that is not the hot tab gets the regular-offers title.
                String title = tab instanceof HotShopFragment ? ShopPagerFragment.this.getStringRes(R.string.hot_offers)
                        : ShopPagerFragment.this.getStringRes(R.string.regular_offers);
                return ShopPagerFragment.this.createTabButton(title);
            }

        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.imperial_shop);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        returnToDispatcher();
    }
}
