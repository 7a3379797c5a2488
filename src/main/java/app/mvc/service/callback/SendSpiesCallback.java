/*
 * Hands the view callback a request to open SendSpiesView, with the service result cast to
 * ISendSpies and the caller's bundle attached, when a callback is present.
 */
package app.mvc.service.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

public class SendSpiesCallback extends AbstractAsyncServiceCallback {
    /**
     * Captured at construction and attached to every request this instance builds; a null bundle
     * is passed through unchanged.
     */
    public final Bundle bundle;

    public SendSpiesCallback(MapSearchBase base, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (this.callback != null) {
            ScreenRequest request = new ScreenRequest<>(SendSpiesView.class,
                (ISendSpies) result, bundle);
            this.callback.onResult(request);
        }
    }
}
