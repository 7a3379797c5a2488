/*
 * Turns a village result into a request for VacationTabletView with a null bundle and marks the
 * request with clearStack. The result is cast to VillageEntity, so another type throws
 * ClassCastException, and nothing is sent without a view callback.
 */
package premium.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.vacation.VacationTabletView;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageCallback extends AbstractAsyncServiceCallback {

    public VillageCallback(VillageModule villageModule, ViewController.Callback callback) {
        super(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E extends Serializable> void onServiceResult(E e) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(VacationTabletView.class, (VillageEntity) e, null);
            // Set before onResult so that the request already carries the flag when it is handled.
            request.clearStack = true;
            callback.onResult(request);
        }
    }
}
