/*
 * Serves as the screen controller for MapSearchFragment. On updateView it picks one of three
 * search services by tab index and starts that service's request. Each request gets a new
 * ServiceCallback built with the same index as the case that created it. An index outside 0 to 2
 * starts no request.
 */
package app.mvc.service.callback;

import app.map.search.MapSearchFragment;
import app.ui.controller.ScreenController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabDetailsService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabMyAllianceService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;

@ViewForked(app.map.search.details.MapSearchFragment.class)
public class MapSearchTabsHandler extends ScreenController<MapSearchFragment> {
    public MapSearchTabsHandler() {
        super(MapSearchFragment.class);
    }

    // tab 0: details, tab 1: my alliance, tab 2: scouting
    @Override
    public void updateView(int tabIndex) {
        switch (tabIndex) {
            case 0:
                // Each case builds a new ServiceCallback whose argument equals the case index; the
                // details request passes false as its only argument.
                AsyncServiceFactory.createAsyncService(MapSearchTabDetailsService.class, new ServiceCallback(0)).mapSearchDetails(false);
                return;
            case 1:
                AsyncServiceFactory.createAsyncService(MapSearchTabMyAllianceService.class, new ServiceCallback(1)).myAlliance();
                return;
            case 2:
                AsyncServiceFactory.createAsyncService(MapSearchTabScoutingService.class, new ServiceCallback(2)).mapScouting();
                return;
            // Any other index, including a negative one, returns without a request.
            default:
                return;
        }
    }
}
