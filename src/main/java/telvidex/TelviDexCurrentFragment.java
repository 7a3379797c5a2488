/*
 * Each state hook builds a fresh TelviDexCurrentAsyncService bound to a new
 * TelviDexCurrentCallback that carries this fragment's callback.
 */
package telvidex;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.telvidex.TelviDexCurrentAsyncService;

/**
 * Both state hooks only page the current-army data and ignore the Bundle. The results go through
 * TelviDexCurrentCallback.
 */
public class TelviDexCurrentFragment extends BaseController {

    @Override
    public void restoreState(Bundle args) {
        // Service and callback are created anew on each call, so no state is held between the two
        // hooks.
        TelviDexCurrentAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexCurrentAsyncService.class,
                new TelviDexCurrentCallback(this, callback));
        // The previous page is requested with the literal "prev", while loadNext below takes no
        // argument.
        asyncService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle args) {
        TelviDexCurrentAsyncService asyncService = AsyncServiceFactory.createAsyncService(TelviDexCurrentAsyncService.class,
                new TelviDexCurrentCallback(this, callback));
        asyncService.loadNext();
    }

}
