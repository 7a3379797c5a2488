/*
 * Hot-offers shop tab with up to three subtabs, hot, popular and an optional ramadan tab, each
 * showing a different ShopItem array from the ShopHotEntity model. selectedTab records the shown
 * subtab (0, 1, 2, or -1 before one is chosen). refreshContent and button clicks set it through
 * the select methods, and onShopItemSelected reads it to pick which purchase request to send.
 * onPrepareTab resets it so the next refresh chooses a subtab from the data again. A purchase is
 * refused with a dialog when the model's available diamonds are below the price.
 */
package l.a.a.a.r.c.shop;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import app.ui.controller.ViewController;
import app.shop.imperialitems.ImperialItemsHotOffersCallback;
import app.shop.imperialitems.ImperialItemsPresenter;
import app.shop.imperialitems.ImperialItemsBuyCallback;
import app.shop.imperialitems.ImperialItemsCallback;
import tabs.TabContent;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

public class HotShopFragment extends ShopTabFragment<ShopHotEntity> implements View.OnClickListener {

    public View hotTab;
    public View popularTab;
    public View ramadanTab;
    public int selectedTab = -1;

    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        // The holder may already hold buttons from an earlier initUi, so buttons are added only
        // when it is empty; otherwise the tab fields are not reassigned.
        if (subtabHolder.getChildCount() == 0) {
            hotTab = addSubtabButton("hot", R.drawable.hot_offer, this);
            popularTab = addSubtabButton("popular", R.drawable.most_popular, this);
            // The ramadan button exists only when these two store constants are equal; elsewhere
            // ramadanTab stays null, and later code checks for that.
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                ramadanTab = addSubtabButton("ramadan", R.drawable.most_popular, this);
            }
        }
    }

    @Override
    public void refreshContent() {
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)
                && ramadanTab != null) {
            // The ramadan button is hidden when the model has no ramadan items, whether the array
            // is null or empty.
            if (model.getRamadan() != null && model.getRamadan().length > 0) {
                ramadanTab.setVisibility(View.VISIBLE);
            } else {
                ramadanTab.setVisibility(View.GONE);
            }
        }
        // A subtab already chosen is shown again with fresh model data. With none chosen (-1), hot
        // is preferred, then popular if hot is null or empty, and hot again if both are empty.
        // Example: hot is empty and popular has 3 items, so popular is selected.
        if (selectedTab == 0) {
            selectHotTab();
        } else if (selectedTab == 1) {
            selectPopularTab();
        } else if (selectedTab == 2) {
            selectRamadanTab();
        } else {
            if (model.getHot() != null && model.getHot().length > 0) {
                selectHotTab();
            } else if (model.getPopular() != null && model.getPopular().length > 0) {
                selectPopularTab();
            } else {
                selectHotTab();
            }
        }
    }

    public void selectHotTab() {
        hotTab.setBackgroundResource(R.drawable.choose_level_clicked);
        popularTab.setBackgroundResource(R.drawable.dummy);
        if (ramadanTab != null) {
            ramadanTab.setBackgroundResource(R.drawable.dummy);
        }
        // selectedTab must match the list given to the adapter, because onShopItemSelected uses it
        // to choose the purchase call.
        selectedTab = 0;
        adapter.setItems(model.getHot());
    }

    public void selectPopularTab() {
        popularTab.setBackgroundResource(R.drawable.choose_level_clicked);
        hotTab.setBackgroundResource(R.drawable.dummy);
        if (ramadanTab != null) {
            ramadanTab.setBackgroundResource(R.drawable.dummy);
        }
        selectedTab = 1;
        adapter.setItems(model.getPopular());
    }

    public void selectRamadanTab() {
        popularTab.setBackgroundResource(R.drawable.dummy);
        hotTab.setBackgroundResource(R.drawable.dummy);
        // ramadanTab is null in stores without the ramadan button.
        if (ramadanTab != null) {
            ramadanTab.setBackgroundResource(R.drawable.choose_level_clicked);
        }
        selectedTab = 2;
        adapter.setItems(model.getRamadan());
    }


    @Override
    public void onPrepareTab(Bundle arguments, TabContent<? extends Serializable, ? extends ViewController> content) {
        // Reset so the next refreshContent picks a subtab from the data instead of keeping the
        // last one.
        selectedTab = -1;
    }

    @Override
    public void onShopItemSelected(ShopItem item, int subIndex, int price) {
        // Example: with 50 available diamonds and a price of 80, the dialog gets 50 and 80 and no
        // request is sent; an equal amount is enough to buy.
        if (model.getAvailableDiamonds() >= price) {
            ImperialItemsPresenter presenter = controller;
            // Each subtab has its own service call and callback type; while selectedTab is still
            // -1, no case matches and nothing is sent.
            switch (selectedTab) {
                case 0: {
                    // Hot offers are bought by offer id alone.
                    int offerId = item.getOfferId();
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                            new ImperialItemsHotOffersCallback(presenter, presenter.callback)).buyHotItem(offerId);
                    break;
                }
                case 1: {
                    // Popular and ramadan purchases send type, item count and quantity; the
                    // ramadan call also passes the subtab name.
                    int type = item.getType();
                    int count = item.getItemCount();
                    int quantity = item.getItemQuantity();
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                            new ImperialItemsBuyCallback(presenter, presenter.callback))
                            .buyPopularItem(type, count, quantity, true);
                    break;
                }
                case 2: {
                    int type = item.getType();
                    int count = item.getItemCount();
                    int quantity = item.getItemQuantity();
                    AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                            new ImperialItemsCallback(presenter, presenter.callback))
                            .buyRamadanItem("ramadan", type, count, quantity, true);
                    break;
                }
            }
        } else {
            showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), price);
        }
    }

    @Override
    public void onClick(View view) {
        // Tags are the strings given to addSubtabButton in initUi, one per button.
        String tag = (String) view.getTag();
        switch (tag) {
            case "hot":
                selectHotTab();
                break;
            case "popular":
                selectPopularTab();
                break;
            case "ramadan":
                selectRamadanTab();
                break;
        }
    }
}
