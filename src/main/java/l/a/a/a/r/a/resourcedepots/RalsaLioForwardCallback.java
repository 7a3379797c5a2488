/*
 * Hands a depot service result unchanged and without arguments to the controller's update
 * listener. It does so only when both the view callback and that listener are set, and otherwise
 * the result is dropped.
 */
package l.a.a.a.r.a.resourcedepots;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalsaLioForwardCallback extends AbstractAsyncServiceCallback {
    public final RalsaLioController controller;

    public RalsaLioForwardCallback(RalsaLioController controller,
                                        ViewController.Callback callback) {
        super(callback);
        this.controller = controller;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null && controller.updateListener != null) {
            controller.updateListener.onResult(result, null);
        }
    }
}
