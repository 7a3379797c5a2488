/*
 * Callback that forwards a map search service result to the search controller's update listener
 * with no arguments, and drops it when no view callback is attached.
 */
package app.map.search2;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MapSearchOtherCallback extends AbstractAsyncServiceCallback{
    public MapSearchOtherCallback(MapSearchController mapSearchController, ViewController.Callback callback) {
        super(callback);
        this.searchController = mapSearchController;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // This checks the inherited view callback, not the listener that receives the result.
        if(callback!=null){
            searchController.updateListener.onResult(result, null);
        }
    }
    private final MapSearchController searchController;
}
