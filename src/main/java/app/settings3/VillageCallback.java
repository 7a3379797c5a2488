/*
 * Turns a village service result into a VacationTabletView screen request without arguments and
 * passes it to the view callback.
 */
package app.settings3;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.vacation.VacationTabletView;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageCallback extends AbstractAsyncServiceCallback {

    public VillageCallback(GdprController controller, ViewController.Callback viewControllerCallback) {
        super(viewControllerCallback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // No request is built when the view callback is null.
        if (callback != null) {
            // A result of another type makes this cast throw ClassCastException.
            VillageEntity villageEntity = (VillageEntity) result;
            ScreenRequest request = new ScreenRequest<>(VacationTabletView.class, villageEntity, null);
            callback.onResult(request);
        }
    }
}
