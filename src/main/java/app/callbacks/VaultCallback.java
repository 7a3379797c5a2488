/*
 * Opens VaultFragment through the view callback, with the service result cast to VaultEntity as
 * its entity and no arguments Bundle.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.premium.diamonds.VaultFragment;

import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class VaultCallback extends AbstractAsyncServiceCallback {

	public VaultCallback(GameMenuController presenter,
			ViewController.Callback callback) {
		super(callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Nothing happens without a callback, and a result of another type throws
		// ClassCastException at the cast.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest<>(VaultFragment.class,
					(VaultEntity) result, null);
			callback.onResult(request);
		}
	}
}
