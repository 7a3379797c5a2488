/*
 * Passes each service result unchanged to the host action's update listener with no argument
 * Bundle, and no check on the inherited callback gates it.
 */
package app.spy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

public class ForwardCallback extends AbstractAsyncServiceCallback {
    public final SendSpiesAction host;

    public ForwardCallback(SendSpiesAction action, ViewController.Callback viewCallback) {
        super(viewCallback);
        host = action;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        host.updateListener.onResult(result, null);
    }
}
