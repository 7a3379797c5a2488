/*
 * Wraps the result, cast to the send-spies interface type, in a request for the send-spies view
 * and passes it to the controller callback. The bundle captured at construction serves as its
 * arguments.
 */
package app.ui.callback.misc;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class SendSpiesCallback extends AbstractAsyncServiceCallback {
    /**
     * These arguments are attached unchanged to each request.
     */
    public final Bundle args;

    public SendSpiesCallback(TributeController owner, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.args = bundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends Serializable> void onServiceResult(E result) {
        // A null callback stops the call before the cast is attempted.
        if (callback == null) return;

        // Any result that does not implement ISendSpies makes this cast throw.
        ScreenRequest request = new ScreenRequest<>(SendSpiesView.class, (ISendSpies) result, args);
        callback.onResult(request);
    }
}
