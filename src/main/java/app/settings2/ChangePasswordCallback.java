/*
 * Opens ChangePasswordFragment through the inherited callback, with an async service result as its
 * ChangePasswordEntity and no argument bundle.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.ChangePasswordFragment;

import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ChangePasswordCallback extends AbstractAsyncServiceCallback {

    public ChangePasswordCallback (SettingsPageModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult (E data) {
        // Nothing is sent while the callback is null.
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(ChangePasswordFragment.class, (ChangePasswordEntity) data, null);
            callback.onResult(request);
        }
    }
}
