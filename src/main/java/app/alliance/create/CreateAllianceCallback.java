/*
 * Callback for the alliance creation request that passes the service result, with no extra
 * arguments, to the controller's update listener.
 */
package app.alliance.create;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CreateAllianceCallback extends AbstractAsyncServiceCallback {

    public CreateAllianceCallback(CreateAllianceController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The listener may be unset, and in that case the result is dropped instead of delivered.
        if (controller.updateListener != null) {
            controller.updateListener.onResult(result, null);
        }
    }

    private final CreateAllianceController controller;
}
