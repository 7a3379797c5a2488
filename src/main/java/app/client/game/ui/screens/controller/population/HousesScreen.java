/*
 * Links the controller's state hooks to houses loading: restoring calls loadPrevious with "prev"
 * and saving calls loadNext, each on a new HousesCurrentAsyncService answered through a
 * HousesCallback.
 */
package app.client.game.ui.screens.controller.population;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.HousesCurrentAsyncService;

public class HousesScreen extends BaseController {
    @Override
    public void restoreState(Bundle bundle) {
        // The HousesCallback captures this.callback as it is now, so results go to the callback
        // current at this call.
        AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new HousesCallback(this, this.callback)).loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(HousesCurrentAsyncService.class, new HousesCallback(this, this.callback)).loadNext();
    }
}
