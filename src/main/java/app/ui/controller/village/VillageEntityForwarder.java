/*
 * Async service callback that opens VacationTabletView with the result, cast to VillageEntity, and
 * the arguments bundle. It marks the request with clearStack before passing it to the view
 * callback.
 */
package app.ui.controller.village;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.village.vacation.VacationTabletView;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VillageEntityForwarder extends AbstractAsyncServiceCallback {

    public final Bundle arguments;

    public VillageEntityForwarder(VillageControllerBase controller, ViewController.Callback callback, Bundle arguments) {
        super(callback);
        this.arguments = arguments;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if(callback != null) {
            ScreenRequest<VillageEntity> screenRequest = new ScreenRequest<VillageEntity>(VacationTabletView.class, (VillageEntity) result, arguments);
            // This must be set before onResult, because the callback receives this very request
            // object.
            screenRequest.clearStack = true;
            callback.onResult(screenRequest);
        }
    }
}
