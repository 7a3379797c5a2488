/*
 * Shows a regular shop tab with two subtab buttons on the host's subtab holder, battle at index 0
 * and timed at index 1. A subtab click asks the controller to load that tab's items. The loaded
 * ShopRegularEntity arrives in onResult, which reads the subtab key to update selectedIndex and
 * the button states, stores the model and refills the adapter. A purchase request checks the
 * diamond balance and sends the tab id matching selectedIndex to the controller.
 */
package app.blackmarket.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.ui.controller.ViewController;
import l.a.a.a.r.c.shop.ShopTabFragment;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;

public class MilitaryShopTab extends ShopTabFragment<ShopRegularEntity> implements View.OnClickListener {

    public View battleTab;
    public View timedTab;

    public int selectedIndex;

    /**
     * Results of any other type are ignored. A missing or unknown subtab key keeps the previous
     * selection but still replaces the model and the items.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable, C extends ViewController> void onResult(Object model, Bundle result) {
        if (model instanceof ShopRegularEntity) {
            String params = result.getString("subtab", "");
            if (params.equals("battle")) {
                selectedIndex = 0;
                battleTab.setSelected(true);
                timedTab.setSelected(false);
            } else if (params.equals("timed")) {
                selectedIndex = 1;
                battleTab.setSelected(false);
                timedTab.setSelected(true);
            }
            this.model = (ShopRegularEntity) model;
            adapter.setItems(((ShopRegularEntity) model).getRegular());
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        if (viewAndFooterBackgroundContainer != null) {
            viewAndFooterBackgroundContainer.setPadding(viewAndFooterBackgroundContainer.getPaddingLeft(), 0, viewAndFooterBackgroundContainer.getPaddingRight(), viewAndFooterBackgroundContainer.getPaddingBottom());
        }

        // Buttons are added only while the holder is empty. battle starts selected, which matches
        // the default selectedIndex of 0.
        if (subtabHolder.getChildCount() == 0) {
            battleTab = addSubtabButton("battle", 0, this);
            battleTab.setSelected(true);
            timedTab = addSubtabButton("timed", 0, this);
        }
    }

    /**
     * Refills the list from the current model and pushes its diamond balance to the host.
     */
    @Override
    public void refreshContent() {
        adapter.setItems(model.getRegular());
        BlackMarketHostFragment parent = (BlackMarketHostFragment) getParentFragment();
        parent.setDiamondsCount(model.getAvailableDiamonds());
        parent.setTitleDividerVisibility(View.GONE);
    }

    /**
     * Unknown tab ids get an empty label. onClick later reads the tab id back from the clicked
     * view's tag.
     */
    @Override
    public View addSubtabButton(String tab, @DrawableRes int subButtonRedId, View.OnClickListener listener) {
        String label = "";
        if (tab.equals("battle"))
            label = getString(R.string.black_market_subtab_army);
        else if (tab.equals("timed")) {
            label = getString(R.string.black_market_subtab_time);
        }
        return BlackMarketHostFragment.createSubtabButton(getActivity(), subtabHolder, tab, label, listener);
    }

    /**
     * The third argument is treated as the purchase cost. If the balance covers it, the item is
     * bought for the current subtab; otherwise the not-enough-diamonds dialog shows both amounts.
     * For example, a balance of 50 and a cost of 80 show the dialog.
     */
    @Override
    public void onShopItemSelected(ShopItem item, int quantity, int availableCredits) {
        if (model.getAvailableDiamonds() >= availableCredits) {
            String tabId = "";
            switch (selectedIndex) {
                case 0: {
                    tabId = "battle";
                    break;
                }
                case 1: {
                    tabId = "timed";
                    break;
                }
            }
            controller.buyRegularItem(tabId, item.getType(), quantity, item.getItemQuantity());
        } else {
            showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), availableCredits);
        }
    }

    /**
     * Selection state is not changed here; it changes only when onResult receives the loaded
     * subtab.
     */
    @Override
    public void onClick(View v) {
        String tabId = (String) v.getTag();
        controller.loadRegularItems(tabId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_m_item_tab_layout;
    }
}
