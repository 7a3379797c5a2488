/*
 * Turns a send-spies service result into a screen request for SendSpiesView, carrying the bundle
 * the ForwarderOwnerBase caller supplied, and passes it to the view callback.
 */
package app.service.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class SendSpiesWithOwnerCallback extends AbstractAsyncServiceCallback {

    public final Bundle args;

    public SendSpiesWithOwnerCallback(ForwarderOwnerBase owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no view callback set, the result is discarded and no request is created.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(SendSpiesView.class, (ISendSpies) result, args);
            callback.onResult(request);
        }
    }
}
