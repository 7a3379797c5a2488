/*
 * Opens the imported connect fragment through the view callback, with the service result as its
 * entity and no arguments Bundle.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.viber.invite.ViberConnectFragment;

import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SimpleResourcesCallback extends AbstractAsyncServiceCallback {

	public SimpleResourcesCallback(GameMenuController presenter,
			ViewController.Callback callback) {
		super(callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The result must be a SimpleResourcesEntity or the cast throws. Without a callback
			// the result is ignored.
			ScreenRequest request = new ScreenRequest<>(ViberConnectFragment.class,
					(SimpleResourcesEntity) result, null);
			callback.onResult(request);
		}
	}
}
