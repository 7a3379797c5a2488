/*
 * Links the controller's state hooks to farms loading: restoring calls loadPrevious with "prev"
 * and saving calls loadNext, each on a new FarmsCurrentAsyncService whose result a FarmsCallback
 * forwards.
 */
package app.client.game.ui.screens.controller.population;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.population.FarmsCurrentAsyncService;

public class FarmsScreen extends BaseController {
    @Override
    public void restoreState(Bundle bundle) {
        // this.callback is read when the call is made, so the request delivers to the callback set
        // at that moment.
        AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new FarmsCallback(this, this.callback)).loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle bundle) {
        AsyncServiceFactory.createAsyncService(FarmsCurrentAsyncService.class, new FarmsCallback(this, this.callback)).loadNext();
    }
}
