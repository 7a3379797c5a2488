/*
 * Forwards any treasury service result, uncast, to AllianceTreasuryTabsFragment through the UI
 * callback with no arguments bundle.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import app.alliance.treasury2.AllianceTreasuryTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceTreasuryCallback extends AbstractAsyncServiceCallback {

	public AllianceTreasuryCallback(AllianceMainScreen screen, Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// Unlike the diamond-treasury callback, this one extracts no rights flag, so the tabs
			// screen gets only the entity.
			ScreenRequest request = new ScreenRequest<>
                    (AllianceTreasuryTabsFragment.class, entity, null);
			callback.onResult(request);

		}
	}
}
