/*
 * Opens the set-standing view with the service result and no arguments bundle, as long as a view
 * callback exists.
 */
package app.alliance.callbacks2;

import java.io.Serializable;

import app.alliance.diplomacy2.SetStandingView;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SetStandingCallback extends AbstractAsyncServiceCallback {

    /**
     * The controller argument is not stored; only the view callback is kept.
     */
    public SetStandingCallback(AllianceController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            ScreenRequest request =
                    new ScreenRequest<>(SetStandingView.class, (SetStandingEntity) result, null);
            callback.onResult(request);
        }
    }

}
