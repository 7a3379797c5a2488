/*
 * Forwards an async service result unchanged to the handler's update listener with a null bundle,
 * bypassing the screen request path of the view callback.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SimpleForwardCallback extends AbstractAsyncServiceCallback {
    public final DefaultHandler handler;

    public SimpleForwardCallback(DefaultHandler handler, ViewController.Callback callback) {
        super(callback);
        this.handler = handler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        handler.updateListener.onResult(result, null);
    }
}
