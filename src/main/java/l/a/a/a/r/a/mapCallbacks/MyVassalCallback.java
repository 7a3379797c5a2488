/*
 * Converts a MyVassalEntity result into a ServiceRequest for MyVassalDialog. It hands that
 * request, with a Bundle of the holding id and coordinates fixed at construction, to the owning
 * HoldingsController's listener.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.vassal.MyVassalDialog;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MyVassalCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final int x;
    public final int y;
    public final String holdingId;

    public MyVassalCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Results are dropped when the owner has no listener or the entity is null, so the cast
        // below never sees null.
        if (owner.listener != null && entity != null) {
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);
            ServiceRequest<MyVassalEntity, MyVassalDialog> request = new ServiceRequest<MyVassalEntity, MyVassalDialog>
                    (MyVassalDialog.class, (MyVassalEntity) entity, args);
            owner.listener.onResult(request, args);
        }
    }
}
