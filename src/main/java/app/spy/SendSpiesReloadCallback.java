/*
 * When the inherited callback is set, wraps the service result as ISendSpies in a screen request
 * for SendSpiesView and passes the constructor's Bundle unchanged as screen arguments.
 */
package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

public class SendSpiesReloadCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public SendSpiesReloadCallback(SendSpiesAction action, ViewController.Callback viewCallback, Bundle args) {
        super(viewCallback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The cast assumes the service returns ISendSpies, so any other non-null result type
            // throws ClassCastException here.
            callback.onResult(new ScreenRequest<>(SendSpiesView.class,
                (ISendSpies) result,
                args));
        }
    }
}
