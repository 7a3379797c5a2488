/*
 * Behaves like BundleResultCallback: it opens DailyQuestsFragment with the uncast service result
 * and the bundle from construction. It sends nothing when either the result or the view callback
 * is null.
 */
package service.callbacks.dailyquests;

import android.os.Bundle;

import java.io.Serializable;

import app.dailyquests.ui.DailyQuestsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BundleResultCopyCallback extends AbstractAsyncServiceCallback {
    /**
     * The one Bundle reused for all requests from this callback.
     */
    public final Bundle bundle;

    public BundleResultCopyCallback(DailyQuestsModule controller, ViewController.Callback callback, Bundle bundle) {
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
