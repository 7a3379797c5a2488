/*
 * Supplies a festivals async service whose results open FestivalsTabsFragment, with the result as
 * the screen's data and no arguments bundle.
 */
package l.a.a.a.r.a.festivals;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.festivals.FestivalsTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.festivals.FestivalsAsyncService;

public class FestivalsController extends BaseController {

    /**
     * Each call creates a new service bound to an anonymous callback, and the caller chooses which
     * load to start on the returned service.
     */
    public final FestivalsAsyncService getFestivalsService() {
        return AsyncServiceFactory.createAsyncService(FestivalsAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // Without a view callback the result is dropped and no screen opens.
                        if (callback != null) {
                            ScreenRequest request = new ScreenRequest<>(FestivalsTabsFragment.class, result, null);
                            callback.onResult(request);
                        }
                    }
                });
    }
}
