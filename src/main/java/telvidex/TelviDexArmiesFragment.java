package telvidex;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexArmiesAsyncService;

/**
 * Both state hooks only page the armies list, previous or next, and ignore the Bundle. The results
 * always open the armies tab through TelviDexArmiesCallback.
 */
public class TelviDexArmiesFragment extends BaseController {

    @Override
    public void restoreState(Bundle args) {
        TelviDexArmiesAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexArmiesAsyncService.class,
                new TelviDexArmiesCallback(this, callback));
        asyncService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle args) {
        TelviDexArmiesAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexArmiesAsyncService.class,
                new TelviDexArmiesCallback(this, callback));
        asyncService.loadNext();
    }
}
