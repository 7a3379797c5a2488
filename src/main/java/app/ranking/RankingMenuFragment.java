/*
 * Builds the rankings menu and starts the server load for the chosen entry. loadItems picks the
 * entries from GameState.nomadInvasion: indexes 4 to 6 in nomad mode, 0 to 3 otherwise. Each
 * ListItem carries its index in rewardIndex. onItemSelected switches on that index and creates an
 * async service with a callback that names the fragment to show once data arrives. The menu
 * therefore never opens a screen directly; the controller's callback does it when the load
 * returns.
 */
package app.ranking;

import android.view.View;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.list.BaseMenuListFragment;
import l.a.a.a.r.a.callbacks.RankingRoot;
import l.a.a.a.r.a.callbacks.WondersRankingViewCallback;
import app.nomads.ranking.NomadsRankingFragment;
import app.state.GameState;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.util.BundleFactory;

public class RankingMenuFragment extends BaseMenuListFragment {


    /**
     * Casts the raw row data to ListItem, so every row passed here must come from loadItems.
     */
    public void onMenuItemClick(View v, int viewType, Object data) {
        onItemSelected(v, viewType, (ListItem) data);
    }

    @Override
    public Object[] loadItems() {
        ArrayList<ListItem> items = new ArrayList<ListItem>();
        if (GameState.nomadInvasion) {
            items.add(new ListItem(R.string.nomad_main_ranking, R.drawable.img_home_main_ranking, 4));
            items.add(new ListItem(R.string.nomad_standard_ranking, R.drawable.img_home_ranking_net_points, 5));
            // The last entry in each branch goes through BundleFactory.addMenuItem with the list
            // passed in, instead of a direct add.
            BundleFactory.addMenuItem(R.string.nomad_special_ranking, R.drawable.img_home_special_ranking, 6, items);
        } else {
            items.add(new ListItem(R.string.players, R.drawable.img_home_ranking_players, 0));
            items.add(new ListItem(R.string.ranking_net_points_menu, R.drawable.img_home_ranking_net_points, 1));
            items.add(new ListItem(R.string.alliances, R.drawable.img_home_ranking_alliances, 2));
            BundleFactory.addMenuItem(R.string.wonders_title, R.drawable.img_home_ranking_wonders, 3, items);
        }

        // Returned as an array sized to the list: three or four entries, depending on the mode and
        // on what addMenuItem adds.
        return items.toArray(new ListItem[items.size()]);
    }

    @Override
    public String getTitle() {
        return getString(R.string.menu_item_rankings);
    }

    @Override
    public void onItemSelected(View view, int viewType, BaseMenuListFragment.ListItem item) {
        playSoundFx();
        // Clicks are turned off before the request starts, so a second tap cannot start another
        // load while this one is running.
        itemsEnabled = false;
        switch (item.rewardIndex) {
            case 0:
            // The player ranking and the nomad standard ranking open the same league tab screen
            // with the "economy" ranking; that screen hides some tabs in nomad mode.
            case 5: {
                // players & nomad standard
                RankingRoot controller = (RankingRoot) this.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, RankingTabsFragment.class)).loadLeagueRanking("economy");
                break;
            }
            case 1: {
                // net points
                RankingRoot controller = (RankingRoot) this.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, RankingPlayersFragment.class)).loadPlayers();
                break;
            }
            case 2: {
                // alliances
                RankingRoot controller = (RankingRoot) this.controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, AlliancesRankingFragment.class)).loadAlliances();
                break;
            }
            case 3: {
                // wonders
                RankingRoot controller = (RankingRoot) this.controller;
                // Wonders use their own callback type, which also receives the controller, instead
                // of the generic view callback.
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new WondersRankingViewCallback(controller, controller.callback, RankingWondersFragment.class)).loadWonders(17);
                break;
            }
            case 4: {
                // nomad main

                RankingRoot controller = (RankingRoot) this.controller;
                // Nomad rankings load through NomadsAsyncService instead of RankingAsyncService.
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, NomadsRankingFragment.class)).loadMainRanking();
                break;
            }
            case 6: {
                //nomad special

                RankingRoot controller = (RankingRoot) this.controller;
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class,
                        new AsyncServiceCallbackForView(controller.callback, app.nomads.ranking.RankingTabsFragment.class))
                        .loadSpecialRanking(1, "raider");
                break;
            }
            // Unknown indexes start nothing, and clicks stay turned off after the assignment
            // above.
            default:
                break;
        }
    }
}
