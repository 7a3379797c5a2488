package app.alliance.callbacks2;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceCallback extends AbstractAsyncServiceCallback {

    public final AllianceController controller;

    public AllianceCallback(AllianceController controller, ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Only the view callback is checked, but the result goes to the controller's update
        // listener with no arguments bundle.
        if (callback != null) {
            controller.updateListener.onResult(result, null);
        }
    }
}
