/*
 * Delivers a world boss map result to the owning HoldingsController's listener as a ServiceRequest
 * for WorldBossMapDialog. The request uses a Bundle of the holding id and coordinates stored when
 * the callback was built.
 */
package l.a.a.a.r.a.mapCallbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ServiceRequest;
import app.ui.controller.ViewController;
import globalmap.view.WorldBossMapDialog;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WorldBossMapCallback extends AbstractAsyncServiceCallback {

	public final HoldingsController owner;
	public final int x;
	public final int y;
	public final String holdingId;

	public WorldBossMapCallback(HoldingsController owner, ViewController.Callback callback, String holdingId, int x, int y) {
		super(callback);
		this.owner = owner;
		this.holdingId = holdingId;
		this.x = x;
		this.y = y;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// If the owner has no listener or the entity is null, no Bundle or request is created and
		// nothing is delivered.
		if (owner.listener != null && entity != null) {
            Bundle args = HoldingsController.holdingBundle(holdingId, x, y);
            ServiceRequest<WorldBossMapEntity, WorldBossMapDialog> request = new ServiceRequest<WorldBossMapEntity, WorldBossMapDialog>
            		(WorldBossMapDialog.class, (WorldBossMapEntity) entity, args);
            owner.listener.onResult(request, args);
        }
	}
}
