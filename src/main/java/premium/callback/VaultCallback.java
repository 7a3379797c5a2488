/*
 * Opens VaultFragment with the service result, cast to VaultEntity, and a null bundle; the
 * constructor keeps only the view callback. A result of another type throws ClassCastException,
 * and with no view callback the result is dropped.
 */
package premium.callback;

import java.io.Serializable;

import app.premium.diamonds.VaultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VaultCallback extends AbstractAsyncServiceCallback {

    public VaultCallback(VaultModule villageModule, ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(VaultFragment.class, (VaultEntity) result, null);
            callback.onResult(request);
        }
    }
}
