package telvidex;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexHoldingsAsyncService;

/**
 * Both state hooks only page the holdings list and ignore the Bundle. The results always land on
 * tab 1 through TelviDexHoldingsSimpleCallback.
 */
public class TelviDexHoldingsFragment extends BaseController {

    @Override
    public void restoreState(Bundle args) {
        TelviDexHoldingsAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexHoldingsAsyncService.class,
                new TelviDexHoldingsSimpleCallback(this, callback));
        asyncService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle args) {
        TelviDexHoldingsAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexHoldingsAsyncService.class,
                new TelviDexHoldingsSimpleCallback(this, callback));
        asyncService.loadNext();
    }
}
