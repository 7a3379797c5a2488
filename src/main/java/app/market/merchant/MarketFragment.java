/*
 * Shows the market's top menu of four entries: sell, buy, my offers and imperial merchant. A tap
 * is turned into an async service request whose callback is built around the controller and its
 * callback. The active quest in QuestData drives both the one-time highlight in initUi and the tab
 * index sent with sell and buy requests. The controller is cast to TradeDispatcher on every
 * request, so it must be one.
 */
package app.market.merchant;

import android.os.Bundle;
import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.market.MarketAsyncSevice;
import org.pelrirel.android.v6.mvc.service.market.MerchantAsyncService;
import org.pelrirel.android.v6.mvc.service.market.MyOffersAsyncService;

import app.market.callbacks.BuyTabCallback;
import app.market.callbacks.OffersCallback;
import app.market.callbacks.SellTabCallback;
import app.market.callbacks.ShopItemsCallback;
import app.market.callbacks.TradeDispatcher;
import app.tutorial.QuestData;
import app.ui.list.BaseMenuListFragment;

public class MarketFragment extends BaseMenuListFragment {
    /**
     * Static, so the quest highlight happens at most once for as long as the class stays loaded,
     * across all instances rather than once per fragment.
     */
    public static boolean marketTabShown = false;

    @Override
    public String getTitle() {
        return this.getStringRes(R.string.market);
    }

    @Override
    public Object[] loadItems() {
        return new BaseMenuListFragment.ListItem[]{new BaseMenuListFragment.ListItem(R.string.market_sell_resources, R.drawable.img_home_sell_resources, 1), new BaseMenuListFragment.ListItem(R.string.market_buy_resources, R.drawable.img_home_buy_resources, 2), new BaseMenuListFragment.ListItem(R.string.market_my_offers, R.drawable.img_home_my_offers, 3), new BaseMenuListFragment.ListItem(R.string.market_imperial_merchant, R.drawable.img_home_imperial_merchant, 4)};
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        this.reloadItems();
        int questId = QuestData.getInstance().method;
        // Needs a positive quest id and the flag unset. The flag is set even when the id maps to
        // -1, so an unmatched quest still uses up the one highlight.
        if(questId > 0 && !marketTabShown) {
            // Highlight the list entry the active quest refers to (once per session)
            byte itemIndex;
            // Quest ids map to 0, 1 or 3, the positions of sell, buy and imperial merchant in
            // loadItems' array; any other id gives -1.
            switch(questId) {
            default:
                itemIndex = -1;
                break;
            case 3501:
                itemIndex = 0;
                break;
            case 3504:
                itemIndex = 1;
                break;
            case 3508:
                itemIndex = 3;
            }

            this.highlightItem(itemIndex);
            marketTabShown = true;
        }

    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        this.onListItemClick(view, position, (BaseMenuListFragment.ListItem)item);
    }

    public void onListItemClick(View view, int position, BaseMenuListFragment.ListItem item) {
        this.playSoundFx();
        // Cleared before any request starts; this method never sets it back.
        this.itemsEnabled = false;
        QuestData questData = QuestData.getInstance();
        byte noTab = -1;
        // selectedTab stays 0 when the quest has no resource type. It becomes that resource's tab
        // position for iron, wood or stone, and -1 (noTab) for any other name.
        int selectedTab = 0;
        String resourceName;
        if(questData.type != null) {
            resourceName = questData.type;
            byte resourceIndex = -1;
            // Each hash case confirms its name with equals, so a different string that only shares
            // a hash still ends with resourceIndex -1.
            switch(resourceName.hashCode()) {
            case 3241160:
                if(resourceName.equals("iron")) {
                    resourceIndex = 0;
                }
                break;
            case 3655341:
                if(resourceName.equals("wood")) {
                    resourceIndex = 1;
                }
                break;
            case 109770853:
                if(resourceName.equals("stone")) {
                    resourceIndex = 2;
                }
            }

            // Matches BuyTabsFragment's order (wood 0, iron 1, stone 2); for example, type "iron"
            // gives resourceIndex 0 and selectedTab 1. The same index is also sent with sell
            // requests.
            switch(resourceIndex) {
            case 0:
                selectedTab = 1;
                break;
            case 1:
                selectedTab = 0;
                break;
            case 2:
                selectedTab = 2;
                break;
            default:
                selectedTab = noTab;
            }
        }

        switch(item.rewardIndex) {
        case 1: {
            Bundle arguments = new Bundle();
            // The tab index travels twice: in the Bundle handed to SellTabCallback and as
            // executeTrade's first argument. The last argument is false here and true for the buy
            // entry.
            arguments.putInt("arg_selected_tab", selectedTab);
            ((TradeDispatcher)this.controller).executeTrade(selectedTab, AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new SellTabCallback((TradeDispatcher)this.controller, ((TradeDispatcher)this.controller).callback, arguments)), false);
            break;
        }
        case 2: {
            Bundle arguments = new Bundle();
            arguments.putInt("arg_selected_tab", selectedTab);
            ((TradeDispatcher)this.controller).executeTrade(selectedTab, AsyncServiceFactory.createAsyncService(MarketAsyncSevice.class, new BuyTabCallback((TradeDispatcher)this.controller, ((TradeDispatcher)this.controller).callback, arguments)), true);
            break;
        }
        case 3:
            // My offers and the imperial merchant bypass executeTrade and ignore selectedTab; the
            // merchant request passes 1 to loadMerchantTab.
            AsyncServiceFactory.createAsyncService(MyOffersAsyncService.class, new OffersCallback((TradeDispatcher)this.controller, ((TradeDispatcher)this.controller).callback)).loadMyOffers();
            break;
        case 4:
            AsyncServiceFactory.createAsyncService(MerchantAsyncService.class, new ShopItemsCallback((TradeDispatcher)this.controller, ((TradeDispatcher)this.controller).callback)).loadMerchantTab(1);
        }

    }
}
