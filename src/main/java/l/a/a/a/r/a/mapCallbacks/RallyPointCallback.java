/*
 * Hands a rally point service result to the owning HoldingsController's listener as a
 * ServiceRequest for RallyPointDialog, built with a Bundle of the holding id and x/y stored at
 * construction.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.alliance.possessions.RallyPointDialog;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RallyPointCallback extends AbstractAsyncServiceCallback {

    public final String holdingId;
    public final int x;
    public final int y;
    public final HoldingsController owner;

    public RallyPointCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // With no listener or a null entity, the result is discarded and no request is built.
        if (owner.listener != null && entity != null) {
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);

            ServiceRequest<RallyPointEntity, RallyPointDialog> request = new ServiceRequest<RallyPointEntity, RallyPointDialog>(RallyPointDialog.class, (RallyPointEntity) entity, args);
            // The Bundle reaches the listener twice, inside the request and as the args parameter,
            // so both refer to the same object.
            owner.listener.onResult(request, args);
        }
    }
}
