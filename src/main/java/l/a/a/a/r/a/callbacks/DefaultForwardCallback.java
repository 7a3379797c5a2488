/*
 * Passes an async service result straight to the handler's update listener with a null arguments
 * bundle, instead of building a screen request for the view callback.
 */
package l.a.a.a.r.a.callbacks;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DefaultForwardCallback extends AbstractAsyncServiceCallback {
    public final DefaultHandler handler;

    public DefaultForwardCallback(DefaultHandler handler, ViewController.Callback callback) {
        super(callback);
        this.handler = handler;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        handler.updateListener.onResult(result, null);
    }
}
