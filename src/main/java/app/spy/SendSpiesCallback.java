package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.ISendSpies;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;

/**
 * Opens the send spies view with the caller's extras.
 */
public class SendSpiesCallback extends AbstractAsyncServiceCallback {
    public final Bundle bundle;

    public SendSpiesCallback(BaseController sendSpiesAction, ViewController.Callback callback, Bundle extras) {
        super(callback);
        // The bundle is kept by reference, so later changes before the result arrives reach the
        // screen.
        bundle = extras;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            Class fragment = SendSpiesView.class;
            // Any entity not implementing ISendSpies throws ClassCastException here.
            ScreenRequest request = new ScreenRequest<>(fragment, (ISendSpies) entity, bundle);
            callback.onResult(request);
        }
    }
}
