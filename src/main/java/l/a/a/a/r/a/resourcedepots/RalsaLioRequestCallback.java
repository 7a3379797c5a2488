/*
 * Handles the answer to a depot action. A successful RequestResultEntity reloads depot depotId
 * through showRalsaLio, passing the entity along so its messages and error show on the reloaded
 * preview. A failed result goes to the controller's update listener unchanged.
 */
package l.a.a.a.r.a.resourcedepots;

import app.ui.controller.ViewController;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalsaLioRequestCallback extends AbstractAsyncServiceCallback {
    public final RalsaLioController controller;
    public final int depotId;

    public RalsaLioRequestCallback(RalsaLioController controller, ViewController.Callback callback,
                                        int depotId) {
        super(callback);
        this.controller = controller;
        this.depotId = depotId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // Both checks run before the cast, so a missing callback or listener drops even a
        // successful result.
        if (callback != null && controller.updateListener != null) {
            // Any result that is not a RequestResultEntity throws ClassCastException here, and a
            // null result throws at getSuccess.
            RequestResultEntity entity = (RequestResultEntity) result;
            // On success reopen the depot, otherwise hand the result to the listener
            if (entity.getSuccess()) {
                controller.showRalsaLio(depotId, entity);
            } else {
                controller.updateListener.onResult(result, null);
            }
        }
    }
}
