/*
 * Adapts the hot-shop list as the special tab of the host shop fragment. It zeroes the top padding
 * and builds subtab buttons through BlackMarketHostFragment.createSubtabButton with localized
 * labels. On refresh it sets the header diamonds count and hides the purchase counter. Each select
 * method marks one button selected, sets selectedTab to 0, 1 or 2 and loads the matching item
 * list. The ramadan button may be absent, while hot and popular are expected to exist.
 */
package app.blackmarket.ui;

import android.view.View;

import androidx.annotation.DrawableRes;

import net.drasato.pocketkingdom.R;

import l.a.a.a.r.c.shop.HotShopFragment;

public class SpecialTabFragment extends HotShopFragment {

    @Override
    public void initUi(View view) {
        super.initUi(view);
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(), 0,
                    viewAndFooterBackgroundContainer.getPaddingRight(), viewAndFooterBackgroundContainer.getPaddingBottom());
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        BlackMarketHostFragment controller = (BlackMarketHostFragment) getParentFragment();
        controller.setDiamondsCount(model.getAvailableDiamonds());
        // GONE hides the purchase counter and leaves the divider invisible but still taking its
        // space.
        controller.setTitleDividerVisibility(View.GONE);
    }

    @Override
    public View addSubtabButton(String name, @DrawableRes int iconResource, View.OnClickListener tabSelectListener) {
        // Names other than hot, popular and ramadan get an empty label, and the name itself still
        // becomes the button tag.
        String buttonName = "";
        switch (name) {
            case "hot":
                buttonName = getString(R.string.black_market_subtab_hot);
                break;
            case "popular":
                buttonName = getString(R.string.black_market_subtab_popular);
                break;
            case "ramadan":
                buttonName = getString(R.string.black_market_subtab_ramadan);
                break;
        }
        return BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, name, buttonName, tabSelectListener);
    }

    @Override
    public void selectHotTab() {
        popularTab.setSelected(false);
        hotTab.setSelected(true);
        if (ramadanTab != null) {
            ramadanTab.setSelected(false);
        }
        selectedTab = 0;
        adapter.setItems(model.getHot());
    }

    @Override
    public void selectPopularTab() {
        popularTab.setSelected(true);
        hotTab.setSelected(false);
        if (ramadanTab != null) {
            ramadanTab.setSelected(false);
        }
        selectedTab = 1;
        adapter.setItems(model.getPopular());
    }

    @Override
    public void selectRamadanTab() {
        popularTab.setSelected(false);
        hotTab.setSelected(false);
        if (ramadanTab != null) {
            ramadanTab.setSelected(true);
        }
        selectedTab = 2;
        adapter.setItems(model.getRamadan());
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_m_item_tab_layout;
    }

}
