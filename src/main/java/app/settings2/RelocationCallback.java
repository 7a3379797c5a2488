/*
 * Opens RelocationFragment with a service result as its RelocationEntity and no arguments. The
 * request goes through the inherited callback, which must be non-null for anything to be sent.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.settings.relocation.RelocationFragment;

import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RelocationCallback extends AbstractAsyncServiceCallback {

    public RelocationCallback(RelocationModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        if (callback != null) {
            // Null passes the cast; a result of another type throws ClassCastException.
            ScreenRequest request =
                    new ScreenRequest<>(RelocationFragment.class, (RelocationEntity) data, null);
            callback.onResult(request);
        }
    }
}
