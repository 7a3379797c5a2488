/*
 * Opens ConfirmEmailFragment through the inherited callback, with an async service result as its
 * ConfirmEmailEntity and no argument bundle.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.ConfirmEmailFragment;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ConfirmEmailCallback extends AbstractAsyncServiceCallback {

    public ConfirmEmailCallback (EmailSettingsModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult (E data) {
        // Nothing is sent while the callback is null.
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(ConfirmEmailFragment.class, (ConfirmEmailEntity) data, null);
            callback.onResult(request);
        }
    }
}
