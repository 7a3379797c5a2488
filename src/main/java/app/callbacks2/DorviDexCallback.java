/*
 * Wraps a service result in a screen request for DorviDexFragment with no extras and passes it to
 * the callback given at construction.
 */
package app.callbacks2;

import java.io.Serializable;

import app.caves.ranking.DorviDexFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DorviDexCallback
        extends AbstractAsyncServiceCallback {
    public DorviDexCallback(ViewController.Callback callback) {
        super(callback);
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        ScreenRequest request = new ScreenRequest<>(
                DorviDexFragment.class, result, null);
        // callback is used without a null check, so it must be set before any result arrives.
        callback.onResult(request);
    }
}
