/*
 * Wraps a village service result in a VacationTabletView screen request whose arguments are the
 * supplied bundle, then passes it to the view callback.
 */
package app.settings3;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.vacation.VacationTabletView;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageBundleCallback extends AbstractAsyncServiceCallback {

    /**
     * Held by reference and used as the screen arguments without copying.
     */
    public final Bundle bundle;

    public VillageBundleCallback(GdprController controller, ViewController.Callback viewControllerCallback, Bundle bundle) {
        super(viewControllerCallback);
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // If the result is not a VillageEntity, this cast throws before anything reaches the
            // view.
            VillageEntity villageEntity = (VillageEntity) result;
            ScreenRequest request = new ScreenRequest<>(VacationTabletView.class, villageEntity, bundle);
            callback.onResult(request);
        }
    }
}
