/*
 * Wraps each async result in a ScreenRequest for WarsFragment, with no extras, and passes it to
 * the controller callback; when that callback is null, the result is dropped.
 */
package l.a.a.a.r.a.k.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import alliance.wars.WarsFragment;

public class WarResultCallback extends AbstractAsyncServiceCallback {

    public WarResultCallback(TorteTixScreen torteTixScreen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest screenRequest = new ScreenRequest(WarsFragment.class, result, null);
            callback.onResult(screenRequest);
        }
    }
}
