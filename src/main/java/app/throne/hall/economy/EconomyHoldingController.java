/*
 * Drives the current-holding economy service from the lifecycle hooks: saving calls loadNext and
 * restoring calls loadPrevious. Each call uses a newly created service, and its results return
 * through an EconomyHoldingCallback bound to this controller's callback.
 */
package app.throne.hall.economy;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyCurrentHoldingAsyncService;

public class EconomyHoldingController extends BaseController {

    @Override
    public void saveState(Bundle params) {
        // Each hook builds its own service and callback, so nothing carries over between a save
        // and a restore, and params is never read.
        PelveTorEconomyCurrentHoldingAsyncService service
                = AsyncServiceFactory.createAsyncService(PelveTorEconomyCurrentHoldingAsyncService
                .class, new EconomyHoldingCallback(this, callback));
        service.loadNext();
    }

    @Override
    public void restoreState(Bundle params) {
        PelveTorEconomyCurrentHoldingAsyncService service
                = AsyncServiceFactory.createAsyncService(PelveTorEconomyCurrentHoldingAsyncService
                .class, new EconomyHoldingCallback(this, callback));
        // The string passed to loadPrevious is a constant and is not taken from params.
        service.loadPrevious("prev");
    }

}
