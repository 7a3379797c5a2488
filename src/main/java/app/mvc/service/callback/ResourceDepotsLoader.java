/*
 * Starts an asynchronous ResourceDepotsService load and forwards its raw result, with a null
 * bundle, to this controller's update listener.
 */
package app.mvc.service.callback;

import java.io.Serializable;

import app.ui.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

public class ResourceDepotsLoader extends BaseController {
    public void showResourceDepots(int id, int x) {
        // The anonymous callback receives the controller's callback. The result is forwarded only
        // when both that callback and updateListener are non-null at the moment the result
        // arrives.
        AsyncServiceFactory.createAsyncService(ResourceDepotsService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (this.callback != null && ResourceDepotsLoader.this.updateListener != null) {
                    ResourceDepotsLoader.this.updateListener.onResult(result, null);
                }
            }
        }).loadResourceDepots(id, x);
    }
}
