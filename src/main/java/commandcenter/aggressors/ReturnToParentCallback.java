/*
 * Passes a service result to the aggressors controller's update listener with a null bundle, for
 * returning to the parent screen.
 */
package commandcenter.aggressors;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ReturnToParentCallback extends AbstractAsyncServiceCallback {
    public final AggressorsController controller;

    public ReturnToParentCallback(AggressorsController controller, ViewController.Callback callback) {

        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {

        // There is no view callback check; the controller and its listener must be non-null.
        controller.updateListener.onResult(result,null);
    }
}
