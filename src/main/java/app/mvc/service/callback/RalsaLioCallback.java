/*
 * Shows a RalsaLioEntity result in RalsaLioPreviewFragment through a ScreenRequest with no
 * arguments Bundle; the ResourceDepotsLoader passed to the constructor is not stored.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ralsalio.dialog.RalsaLioPreviewFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalsaLioCallback extends AbstractAsyncServiceCallback {
    public RalsaLioCallback(ResourceDepotsLoader resourceDepotsLoader, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // With no callback set, the result is dropped and no screen is requested.
        if (callback != null) {
            // A result that is not a RalsaLioEntity throws ClassCastException here. A null
            // result passes the cast.
            callback.onResult(new ScreenRequest<>(RalsaLioPreviewFragment.class, (RalsaLioEntity) result, null));
        }
    }
}
