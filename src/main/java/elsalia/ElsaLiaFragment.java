package elsalia;

import android.os.Bundle;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.disband.DisbandAsyncService;

/**
 * Both state hooks only start a paging request and never touch the Bundle. The results come back
 * through ElsaLiaResultCallback.
 */
public class ElsaLiaFragment extends BaseController {

    @Override
    public void restoreState(Bundle args) {
        DisbandAsyncService asyncService = AsyncServiceFactory.createAsyncService(DisbandAsyncService.class,
                new ElsaLiaResultCallback(this, callback));
        asyncService.loadPrevious("prev");
    }

    @Override
    public void saveState(Bundle args) {
        DisbandAsyncService asyncService = AsyncServiceFactory.createAsyncService(DisbandAsyncService.class,
                new ElsaLiaResultCallback(this, callback));
        asyncService.loadNext();
    }
}
