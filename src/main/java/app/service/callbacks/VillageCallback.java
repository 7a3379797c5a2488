/*
 * Wraps a VillageEntity result in a request to open the village screen with no arguments, and
 * gives it to the view callback if one is set.
 */
package app.service.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageCallback extends AbstractAsyncServiceCallback {

    public VillageCallback(NeutralCastleController owner, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // A null result still produces a request, carrying a null entity.
            ScreenRequest request = new ScreenRequest<>(VillageFragment.class, (VillageEntity) result, null);
            callback.onResult(request);
        }
    }
}
