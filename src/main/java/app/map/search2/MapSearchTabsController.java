/*
 * Loads the content of a map search tab. It picks an async service by tab index and gives it a
 * ScreenController.ServiceCallback tagged with that same index. Tabs 0 and 1 both use the details
 * service and differ only in the boolean flag (true and false). Tab 2 calls myAlliance and tab 3
 * calls mapScouting. Any other index starts no request.
 */
package app.map.search2;

import app.mvc.service.callback.MapSearchTabsHandler;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabMyAllianceService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;

public class MapSearchTabsController extends MapSearchTabsHandler {

    @Override
    public void updateView(int tabNumber) {
        switch (tabNumber) {
            case 0:
                AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
                        new ScreenController.ServiceCallback(0)).mapSearchDetails(true);
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class,
                        new ScreenController.ServiceCallback(1)).mapSearchDetails(false);
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(MapSearchTabMyAllianceService.class,
                        new ScreenController.ServiceCallback(2)).myAlliance();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(MapSearchTabScoutingService.class,
                        new ScreenController.ServiceCallback(3)).mapScouting();
                break;
            default:
        }
    }
}
