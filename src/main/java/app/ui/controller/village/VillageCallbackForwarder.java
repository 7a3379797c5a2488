/*
 * Async service callback that forwards a service result with a null bundle to the
 * VillageControllerBase's updateListener. It does so only when a view callback was supplied.
 */
package app.ui.controller.village;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageCallbackForwarder extends AbstractAsyncServiceCallback {

    public final VillageControllerBase controller;


    public VillageCallbackForwarder(VillageControllerBase controller, ViewController.Callback callback) {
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
