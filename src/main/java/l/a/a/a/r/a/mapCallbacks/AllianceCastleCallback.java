/*
 * Delivers an alliance castle lookup result to a HoldingsController's listener. When the service
 * answers, the stored holding id and map coordinates are packed into a Bundle. That Bundle is sent
 * through onResult together with a ServiceRequest pairing the cast entity with
 * NeutralCastleDialog.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.alliance.possessions.NeutralCastleDialog;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceCastleCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final int x;
    public final int y;
    public final String holdingId;

    public AllianceCastleCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Nothing is delivered when the controller has no listener or the service returned null,
        // so neither case reaches the listener.
        if (owner.listener != null && entity != null) {
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);
            ServiceRequest<AllianceCastleEntity, NeutralCastleDialog> request =
                    new ServiceRequest<AllianceCastleEntity, NeutralCastleDialog>(
                    NeutralCastleDialog.class, (AllianceCastleEntity) entity, args);
            owner.listener.onResult(request, args);
        }
    }
}
