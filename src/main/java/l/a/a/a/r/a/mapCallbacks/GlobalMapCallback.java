/*
 * Chains two map loads. When the first service answers, its entity goes to the controller's
 * listener, and then a GlobalMapLoadService is started for the stored holding ids. That second
 * result reaches the same listener through ListenerForwardCallback.
 */
package l.a.a.a.r.a.mapCallbacks;

import java.io.Serializable;
import java.util.Set;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;

public class GlobalMapCallback extends AbstractAsyncServiceCallback {
    public final HoldingsController controller;
    public final Set holdingIds;

    public GlobalMapCallback(HoldingsController controller, ViewController.Callback callback, Set holdingIds) {
        super(callback);
        this.controller = controller;
        this.holdingIds = holdingIds;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // The second load is started only when the listener and the first entity are both
        // non-null.
        if (controller.listener != null && entity != null) {
            controller.listener.onResult(entity, null);

            GlobalMapLoadService asyncService = AsyncServiceFactory
                    .createAsyncService(GlobalMapLoadService.class,
                            new ListenerForwardCallback(controller, controller.callback));
            asyncService.load(holdingIds);
        }
    }

}
