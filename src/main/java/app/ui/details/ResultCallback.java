/*
 * Wraps any service result into a request for the CaldeNor screen with no args and passes it to
 * the view callback, doing nothing when that callback is null.
 */
package app.ui.details;

import java.io.Serializable;

import app.caldenor.view.CaldeNorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ResultCallback extends AbstractAsyncServiceCallback {
    public ResultCallback(MissionsDetailsController parent, ViewController.Callback callback) {
        super(callback);
    }
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(CaldeNorFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
