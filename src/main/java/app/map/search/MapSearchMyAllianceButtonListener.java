/*
 * Turns a tap on one of the alliance tab's five buttons into an asynchronous search request.
 * handleClick picks the service, the service method and the callback class from the tapped view's
 * id. Every callback is built from the tab's controller and that controller's callback, so all
 * results return through the same controller. Four buttons pass a SearchParams whose option value
 * differs per button. The allies button instead searches by the alliance name held in the tab's
 * model.
 */
package app.map.search;

import android.view.View;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersFromAlliancesService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabMyAllianceService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

import app.mvc.service.callback.MapSearchByFilterAltCallback;
import app.mvc.service.callback.MapSearchHolder;
import app.mvc.service.callback.MapSearchPlayerCallback;
import app.mvc.service.callback.MapSearchRegionCallback;
import app.mvc.service.callback.MapSearchStatsCallback;
import app.mvc.service.callback.PlayersSearchCallback;
import app.ui.list.AbstractView;

public class MapSearchMyAllianceButtonListener extends AbstractView<MapSearchTabMyAllianceEntity, MapSearchHolder>.ViewClickListener {
    public final MapSearchMyAllianceFragment tab;
    public MapSearchMyAllianceButtonListener(MapSearchMyAllianceFragment tab) {
        // This is a qualified superclass call: ViewClickListener is an inner class of
        // AbstractView, so it needs the tab as its enclosing instance.
        tab.super();
        this.tab = tab;
    }

    @Override
    public void handleClick(View v) {
        // A fresh SearchParams is built for each click, so one button's option cannot leak into
        // the next request. Filter 6 is shared by every case that passes params.
        SearchParams params = new SearchParams();
        params.filter = 6;
        // A view id not listed here matches no case, and no request is sent.
        switch (v.getId()) {
            case R.id.allies:
                // This case ignores params and searches players by the alliance name taken from
                // the tab's model at click time.
                String allianceName = tab.model.getAllianceName();
                AsyncServiceFactory.createAsyncService(MapSearchPlayersFromAlliancesService.class,
                        new PlayersSearchCallback(tab.controller, tab.controller.callback))
                        .mapSearchPlayersView(allianceName);
                break;
            case R.id.trade_post:
                params.option = 9;
                AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
                        new MapSearchRegionCallback(tab.controller, tab.controller.callback))
                        .loadTradePosts(2, params);
                break;
            case R.id.military_posts:
                params.option = 10;
                AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
                        new MapSearchStatsCallback(tab.controller, tab.controller.callback))
                        .loadMilitaryPosts(2, params);
                break;
            case R.id.search_colonies:
                params.option = 11;
                AsyncServiceFactory.createAsyncService(MapSearchAsyncService.class,
                        new MapSearchPlayerCallback(tab.controller, tab.controller.callback))
                        .loadColonies(2, params);
                break;
            case R.id.search_holdings:
                params.option = 12;
                AsyncServiceFactory.createAsyncService(MapSearchTabMyAllianceService.class,
                        new MapSearchByFilterAltCallback(tab.controller, tab.controller.callback))
                        .myAllianceHoldings(2, params);
                break;
        }
    }
}
