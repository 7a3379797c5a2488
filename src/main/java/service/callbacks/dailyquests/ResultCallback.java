/*
 * Forwards the service result, uncast and possibly null, to DailyQuestsFragment with a null
 * bundle, behaving like PlainResultCallback. The constructor keeps only the view callback, and
 * nothing is sent while that callback is null.
 */
package service.callbacks.dailyquests;

import java.io.Serializable;

import app.dailyquests.ui.DailyQuestsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResultCallback extends AbstractAsyncServiceCallback {

    public ResultCallback(DailyQuestsModule controller, ViewController.Callback callback) {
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
