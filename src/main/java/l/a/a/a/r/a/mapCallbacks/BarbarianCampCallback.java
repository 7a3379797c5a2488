/*
 * Hands a barbarian camp service result to the owning HoldingsController's listener as a
 * ServiceRequest for BarbarianCampDialog, with a Bundle built from the stored holding id,
 * coordinates and subId.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.alliance.possessions.BarbarianCampDialog;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BarbarianCampCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final String holdingId;
    public final int x;
    public final int y;
    public final String subId;

    public BarbarianCampCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y, String subId) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
        this.subId = subId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (owner.listener != null && entity != null) {
            // Unlike the plain holding callbacks, this uses the sub-id builder, so the dialog's
            // arguments carry holdingId, x, y and subId; for example holdingId c1, x 4, y 9 and
            // subId s2 give a Bundle with all four keys set.
            Bundle args = HoldingsController.holdingBundleWithSubId(holdingId, x, y, subId);
            ServiceRequest<BarbarianCampEntity, BarbarianCampDialog> request = new ServiceRequest<BarbarianCampEntity, BarbarianCampDialog>
                    (BarbarianCampDialog.class, (BarbarianCampEntity) entity, args);
            owner.listener.onResult(request, args);
        }
    }
}
