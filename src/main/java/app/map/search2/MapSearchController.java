/*
 * Runs two map searches through the same async service. One searches independent targets by map
 * type and parameters, and the other searches players by name. Each call builds an anonymous
 * callback that hands the result, with no extra arguments, to the controller's update listener,
 * but only while a view callback is set.
 */
package app.map.search2;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchOtherAsyncService;
import org.pelrirel.android.v6.mvc.view.map.search.SearchParams;

public class MapSearchController extends BaseController {

    public void searchIndependent(int mapType, SearchParams[] searchParams) {
        AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            updateListener.onResult(result, null);
                        }
                    }
                }).searchIndependent(mapType, searchParams);
    }

    /**
     * Only the name is sent, and the service method called is mapSearchPlayersView.
     */
    public void searchPlayers(String playerName) {
        AsyncServiceFactory.createAsyncService(MapSearchOtherAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            updateListener.onResult(result, null);
                        }
                    }
                }).mapSearchPlayersView(playerName);
    }
}
