/*
 * Async service callback that relays each service result, with a null bundle, to the
 * VillageControllerBase's updateListener. It relays only when a view callback is set.
 */
package app.ui.controller.village;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageResultForwarder extends AbstractAsyncServiceCallback {

    public final VillageControllerBase controller;

    public VillageResultForwarder(VillageControllerBase controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null){
            controller.updateListener.onResult(result,null);
        }
    }
}
