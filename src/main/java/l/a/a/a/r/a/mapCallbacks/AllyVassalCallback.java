/*
 * Turns an ally vassal service result into a ServiceRequest for AllyVassalDialog and hands it to
 * the owning HoldingsController's listener, along with a Bundle of the holding id and x/y
 * coordinates captured at construction.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.vassal.AllyVassalDialog;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllyVassalCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final int x;
    public final int y;
    public final String holdingId;

    public AllyVassalCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // A missing listener or a null entity drops the result silently; the cast to
        // AllyVassalEntity runs only after this check.
        if (owner.listener != null && entity != null) {
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);
            ServiceRequest<AllyVassalEntity, AllyVassalDialog> request = new ServiceRequest<AllyVassalEntity, AllyVassalDialog>
                    (AllyVassalDialog.class, (AllyVassalEntity) entity, args);
            owner.listener.onResult(request, args);
        }
    }
}
