/*
 * Opens DailyQuestsFragment with the raw service result and the bundle given at construction. No
 * cast is made, so any Serializable type is accepted. A null result, like a missing view callback,
 * sends nothing.
 */
package service.callbacks.dailyquests;

import android.os.Bundle;

import java.io.Serializable;

import app.dailyquests.ui.DailyQuestsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundleResultCallback extends AbstractAsyncServiceCallback {
    /**
     * The same object is reused with every request.
     */
    public final Bundle bundle;

    public BundleResultCallback(DailyQuestsModule controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.bundle = bundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (callback != null && e != null) {
            ScreenRequest request = new ScreenRequest<>(DailyQuestsFragment.class, e, bundle);
            callback.onResult(request);
        }
    }
}
