/*
 * Opens AllianceDiplomacyPageFragment from a diplomacy service result, passing the entity plus a
 * "has_rights" boolean bundle built by BundleFactory. Any Serializable result is accepted; only
 * the current-page entity can set the flag.
 */
package app.alliance.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.diplomacy2.AllianceDiplomacyPageFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceDiplomacyCallback extends AbstractAsyncServiceCallback {


    public AllianceDiplomacyCallback(AllianceMainScreen screen, Callback uiCallback) {
        super(uiCallback);
    }
	
	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// Defaults to false, so any entity that is not an AllianceDiplomacyCurrentEntity,
			// including null, gets has_rights = false.
			boolean hasRights = false;
			if (entity instanceof AllianceDiplomacyCurrentEntity) {
				AllianceDiplomacyCurrentEntity currentPageEntity = (AllianceDiplomacyCurrentEntity) entity;
				hasRights = currentPageEntity.hasRights();
			}
            // Example: an AllianceDiplomacyCurrentEntity whose hasRights() returns true yields a
            // bundle with has_rights = true.
            final Bundle bundle = BundleFactory.createBoolean("has_rights", hasRights);
            ScreenRequest request = new ScreenRequest<>
                    (AllianceDiplomacyPageFragment.class, entity, bundle);
            callback.onResult(request);

		}
	}

}
