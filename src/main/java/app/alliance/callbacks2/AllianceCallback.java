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
        // Both the view callback and the controller's update listener are checked; the result
        // goes to the update listener with no arguments bundle.
        if (callback != null && controller.updateListener != null) {
            controller.updateListener.onResult(result, null);
        }
    }
}
