/*
 * Opens DailyQuestsFragment with the uncast service result and a null bundle, keeping only the
 * view callback from its constructor. Unlike BundleResultCallback, it still forwards a null
 * result; only a missing view callback stops the request.
 */
package service.callbacks.dailyquests;

import java.io.Serializable;

import app.dailyquests.ui.DailyQuestsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlainResultCallback extends AbstractAsyncServiceCallback {

    public PlainResultCallback(DailyQuestsModule controller, ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(DailyQuestsFragment.class, e, null);
            callback.onResult(request);
        }
    }
}
