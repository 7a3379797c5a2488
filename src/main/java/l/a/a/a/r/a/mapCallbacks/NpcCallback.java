/*
 * Delivers an NPC holding service result to the owning HoldingsController's listener as a
 * ServiceRequest for NpcHoldingDialog. All five constructor values are kept in final fields and
 * read only when the result arrives.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.alliance.possessions.NpcHoldingDialog;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class NpcCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final int x;
    public final int y;
    public final String holdingId;
    public final String subId;

    public NpcCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y, String subId) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
        this.subId = subId;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Skipped entirely when there is no listener or no entity.
        if (owner.listener != null && entity != null) {
            // Uses holdingBundleWithSubId, so besides holdingId, x and y the arguments carry
            // subId; a null subId is stored as null rather than left out.
            Bundle args = HoldingsController.holdingBundleWithSubId(holdingId, x, y, subId);
            ServiceRequest<NpcEntity, NpcHoldingDialog> request = new ServiceRequest<NpcEntity, NpcHoldingDialog>
                    (NpcHoldingDialog.class, (NpcEntity) entity, args);
            owner.listener.onResult(request, args);
        }
    }
}
