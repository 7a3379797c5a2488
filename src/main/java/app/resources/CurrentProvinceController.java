/*
 * Ties province resource loading to the controller's state hooks. Restoring state loads the
 * previous entry and saving state loads the next one. Each goes through a freshly built
 * ResourcesCurrentProvinceAsyncService whose results open ResourcesTabsFragment through the
 * callback.
 */
package app.resources;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import l.a.a.a.r.c.resources.ResourcesTabsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;

public class CurrentProvinceController extends BaseController {
    @Override
    public void restoreState(Bundle savedState) {
        // The saved bundle is not read, so every restore sends the same "prev" request.
        ResourcesCurrentProvinceAsyncService service = createCurrentProvinceService();
        service.loadPrevius("prev");
    }

    @Override
    public void saveState(Bundle outState) {
        // outState is left unchanged; the method only starts the load.
        ResourcesCurrentProvinceAsyncService service = createCurrentProvinceService();
        service.loadNext();
    }

    public ResourcesCurrentProvinceAsyncService createCurrentProvinceService() {
        return AsyncServiceFactory.createAsyncService(ResourcesCurrentProvinceAsyncService.class,
                new AbstractAsyncServiceCallback(callback) {

                    @Override
                    public <E extends Serializable> void onServiceResult(E data) {
                        if (callback != null) {
                            // Any result, null included, becomes the request data without a cast.
                            ScreenRequest<E> request = new ScreenRequest<>(ResourcesTabsFragment.class, data, null);
                            callback.onResult(request);
                        }
                    }
                }
        );
    }
}
