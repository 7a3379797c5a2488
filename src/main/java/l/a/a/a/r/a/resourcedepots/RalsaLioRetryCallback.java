package l.a.a.a.r.a.resourcedepots;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Same handling as RalsaLioRequestCallback: a success reloads the depot with this result's
 * messages and error, and a failure goes to the listener.
 */
public class RalsaLioRetryCallback extends AbstractAsyncServiceCallback {
    public final RalsaLioController controller;
    public final int depotId;

    public RalsaLioRetryCallback(RalsaLioController controller, ViewController.Callback callback, int depotId) {
        super(callback);
        this.controller = controller;
        this.depotId = depotId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Nothing happens when either the callback or the controller's listener is null.
        if (callback != null && controller.updateListener != null) {
            RequestResultEntity entity = (RequestResultEntity) result;
            if (entity.getSuccess()) {
                controller.showRalsaLio(depotId, entity);
            } else {
                controller.updateListener.onResult(result, null);
            }
        }
    }
}
