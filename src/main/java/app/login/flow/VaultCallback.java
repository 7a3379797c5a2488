/*
 * Service callback that shows the vault screen with the result, cast to a vault entity, as its
 * entity, but only while the view callback is set. The main navigator passed to the constructor is
 * not kept.
 */
package app.login.flow;

import java.io.Serializable;

import app.premium.diamonds.VaultFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VaultCallback extends AbstractAsyncServiceCallback {

    public VaultCallback(MainNavigator context, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E serviceResult) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(VaultFragment.class, (VaultEntity) serviceResult, null);
            callback.onResult(request);
        }
    }
}
