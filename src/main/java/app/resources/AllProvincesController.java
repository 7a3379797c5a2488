/*
 * Builds a ResourcesAllProvincesAsyncService whose results open ResourcesTabsFragment.
 * createAllProvincesService itself calls no load method, so the caller must start a request on the
 * returned service.
 */
package app.resources;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.c.resources.ResourcesTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesAllProvincesAsyncService;

public class AllProvincesController extends BaseController {
    public ResourcesAllProvincesAsyncService createAllProvincesService() {
        return AsyncServiceFactory.createAsyncService(ResourcesAllProvincesAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E data) {
                        if (callback != null) {
                            // The result, null included, is passed on without a check or cast.
                            ScreenRequest<E> request = new ScreenRequest<>(ResourcesTabsFragment.class, data, null);
                            callback.onResult(request);
                        }
                    }
                }
        );
    }
}
