/*
 * Opens VillageFragment with a village service result by sending a ScreenRequest with no arguments
 * to the view callback.
 */
package l.a.a.a.r.a.mapCallbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.ui.VillageFragment;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageTabCallback extends AbstractAsyncServiceCallback {
    public VillageTabCallback(HoldingsController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Only a missing view callback stops delivery; a null entity still produces a request.
        if (callback != null) {
            ScreenRequest<VillageEntity> request =
                    new ScreenRequest<VillageEntity>(VillageFragment.class, (VillageEntity) entity, null);
            callback.onResult(request);
        }
    }
}
