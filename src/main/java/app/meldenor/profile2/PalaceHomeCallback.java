/*
 * Turns a service reply into a request for PalaceHomeFragment with no arguments bundle.
 */
package app.meldenor.profile2;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.palace.PalaceHomeFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PalaceHomeCallback extends AbstractAsyncServiceCallback {
    public PalaceHomeCallback(MarriagesController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Without a view callback the reply is dropped.
        if (callback != null) {
            // The cast expects a PalaceHomeEntity, and the null bundle means the fragment opens
            // without extras.
            ScreenRequest<PalaceHomeEntity> screenRequest =
                    new ScreenRequest<>(PalaceHomeFragment.class, (PalaceHomeEntity) result, null);
            callback.onResult(screenRequest);

        }
    }
}
