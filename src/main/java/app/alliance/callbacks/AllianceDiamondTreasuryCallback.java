/*
 * Opens AllianceTreasuryFragment from a diamond-treasury service result. It copies the entity's
 * rights flag into an arguments bundle, so the screen receives the flag alongside the entity
 * itself.
 */
package app.alliance.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import alliance.treasury.quotas.AllianceTreasuryFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceDiamondTreasuryCallback extends AbstractAsyncServiceCallback {

	public AllianceDiamondTreasuryCallback(AllianceMainScreen screen, Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// The cast runs before any other work, so a wrong entity type throws
			// ClassCastException before a request is built.
			AllianceDiamondTreasuryActionsTabEntity diamondTreasuryActionsTabEntity
                    = (AllianceDiamondTreasuryActionsTabEntity) entity;
			Bundle bundle = new Bundle();
			// The key is "hasRights"; a null result reaches this getter and throws
			// NullPointerException.
			bundle.putBoolean("hasRights", diamondTreasuryActionsTabEntity.getHasRights());
			ScreenRequest request = new ScreenRequest<>
                    (AllianceTreasuryFragment.class, entity, bundle);
			callback.onResult(request);
        }
	}

}
