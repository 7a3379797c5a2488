/*
 * Wraps the service result as an AllianceDescriptionEntity in a screen request for
 * AllianceDescriptionFragment and passes it to the UI callback; nothing happens when that callback
 * is null.
 */
package app.alliance.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import ui.alliance.description.AllianceDescriptionFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceDescriptionCallback extends AbstractAsyncServiceCallback {

	public AllianceDescriptionCallback(AllianceMainScreen screen, Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
            // The cast fails with ClassCastException for any other entity type; the null third
            // argument means no arguments bundle.
            ScreenRequest screenRequest = new ScreenRequest<>(AllianceDescriptionFragment.class,
                    (AllianceDescriptionEntity) entity, null);
            callback.onResult(screenRequest);
		}
	}

}
