/*
 * Hands a terrain service result to the owning HoldingsController's listener as a ServiceRequest
 * for TerrainDialog, with a Bundle holding the holding id and x/y kept from construction.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import app.map.terrain.TerrainDialog;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TerrainCallback extends AbstractAsyncServiceCallback {

    public final HoldingsController owner;
    public final String holdingId;
    public final int x;
    public final int y;

    public TerrainCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
        super(callback);
        this.owner = owner;
        this.holdingId = holdingId;
        this.x = x;
        this.y = y;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Both a listener and a non-null entity are required; otherwise the result is dropped.
        if (owner.listener != null && entity != null) {
            // Only holdingId, x and y go into the Bundle; no subId or holdingType is added here.
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);
            ServiceRequest<TerrainEntity, TerrainDialog> request =
                    new ServiceRequest<TerrainEntity, TerrainDialog>
                    (TerrainDialog.class, (TerrainEntity) entity, args);
            owner.listener.onResult(request, args);
        }
    }
}
