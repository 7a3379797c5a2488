/*
 * Async service callback that unconditionally forwards each result with a null bundle to the
 * HolderControllerBase's updateListener. The view callback is not consulted.
 */
package callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HolderResultForwarder extends AbstractAsyncServiceCallback {

    public final HolderControllerBase controller;


    public HolderResultForwarder(HolderControllerBase controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        controller.updateListener.onResult(result,null);
    }
}
