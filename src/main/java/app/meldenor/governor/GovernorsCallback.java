/*
 * Turns a service reply into a request for GovernorsFragment with no arguments bundle.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.GovernorsFragment;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernorsCallback extends AbstractAsyncServiceCallback {
    public GovernorsCallback(GeneralGovernorTabController controller,
                             ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing is shown once the view callback is gone.
        if (callback != null) {
            // The cast expects a GovernorsEntity; GovernorsResultCallback and
            // RemoveGovernorCallback open the same fragment but pass a bundle, whereas this passes
            // null.
            ScreenRequest<GovernorsEntity> screenRequest =
                    new ScreenRequest<>(GovernorsFragment.class, (GovernorsEntity) result, null);
            callback.onResult(screenRequest);
        }
    }
}
