/*
 * Routes an enemy vassal service result to the owning HoldingsController's listener. It wraps the
 * cast entity and EnemyVassalDialog in a ServiceRequest whose Bundle holds the holding id and x/y
 * saved at construction.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.vassal.EnemyVassalDialog;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EnemyVassalCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final int x;
    public final int y;
    public final String holdingId;

    public EnemyVassalCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Both the listener and the entity must be non-null; otherwise the result is dropped
        // without any callback.
        if (owner.listener != null && entity != null) {
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);
            ServiceRequest<EnemyVassalEntity, EnemyVassalDialog> request = new ServiceRequest<EnemyVassalEntity, EnemyVassalDialog>
                    (EnemyVassalDialog.class, (EnemyVassalEntity) entity, args);
            // The same Bundle object is passed both inside the request and as the separate args
            // parameter.
            owner.listener.onResult(request, args);
        }
    }
}
