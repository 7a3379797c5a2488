/*
 * Turns an asynchronous service result into a screen request that opens the aggressors fragment,
 * with the result as its entity and no arguments.
 */
package app.ui.attack;

import java.io.Serializable;

import app.commandcenter.aggressors2.AggressorsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AggressorsViewCallback extends AbstractAsyncServiceCallback {
	public AggressorsViewCallback(AttackController controller, final ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// With no view callback the result is dropped; the cast throws ClassCastException if the
		// result is not an aggressors entity.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(AggressorsFragment.class,
					(AggressorsEntity) result, null);
			callback.onResult(request);
		}
	}
}
