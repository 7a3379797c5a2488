/*
 * Opens CouncilOfPrincipalsFragment through the inherited callback, with a service result as its
 * CouncilOfPrincipalsEntity and no argument bundle.
 */
package app.settings2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.CouncilOfPrincipalsFragment;

import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CouncilCallback extends AbstractAsyncServiceCallback {

    public CouncilCallback(CouncilModule module, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E data) {
        // Nothing is sent while the callback is null.
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(CouncilOfPrincipalsFragment.class, (CouncilOfPrincipalsEntity) data, null);
            callback.onResult(request);
        }
    }
}
