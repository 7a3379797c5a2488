/*
 * Each hook creates a fresh TelviDexDetailsAsyncService tied to a new
 * TelviDexDetailsHoldingsCallback. As a result, details paging opens tab 1 rather than tab 3, the
 * tab TelviDexDetailsCallback uses.
 */
package telvidex;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexDetailsAsyncService;

/**
 * Both state hooks only page the details data and ignore the Bundle.
 * TelviDexDetailsHoldingsCallback handles the results.
 */
public class TelviDexDetailsFragment extends BaseController {

    @Override
    public void restoreState(Bundle args) {
        TelviDexDetailsAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexDetailsAsyncService.class,
                new TelviDexDetailsHoldingsCallback(this, callback));
        // The previous page is requested with the literal "prev", while loadNext takes no
        // argument.
        asyncService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle args) {
        TelviDexDetailsAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexDetailsAsyncService.class,
                new TelviDexDetailsHoldingsCallback(this, callback));
        asyncService.loadNext();
    }

}
