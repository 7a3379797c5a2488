/*
 * Forwards a map search result, with no arguments, to the given search controller's update
 * listener, and does nothing when the inherited view callback is null.
 */
package app.map.search2;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MapSearchResultCallback extends AbstractAsyncServiceCallback{

    public MapSearchResultCallback(MapSearchController mapSearchController, ViewController.Callback callback) {
        super(callback);
        this.searchController = mapSearchController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null) {
            // The result is passed on as it is, with no cast or inspection here.
            searchController.updateListener.onResult(result, null);
        }
    }

    private final MapSearchController searchController;
}
