/*
 * Builds an AllConstructionsAsyncService that shows its result on AllConstructionsFragment when it
 * completes. The service is returned without a request being started, so the caller chooses which
 * load to run on it.
 */
package app.build.callbacks;

import java.io.Serializable;

import app.build.screen.AllConstructionsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.AllConstructionsAsyncService;

public class TownHallConstructionsProvider extends BaseController {

    /**
     * Each call creates a new service and a new callback, passing the controller's current
     * callback to that callback's constructor.
     */
    public final AllConstructionsAsyncService getAllConstructionsService() {
        return AsyncServiceFactory.<AllConstructionsAsyncService,
                AbstractAsyncServiceCallback>createAsyncService(AllConstructionsAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // A missing callback drops the result.
                        if (callback != null) {
                            callback.onResult(new ScreenRequest<>(AllConstructionsFragment.class,
                                    (TownHallAllConstructionsEntity) result, null));
                        }
                    }
                });
    }
}
