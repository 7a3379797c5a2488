/*
 * Turns a service result into a ScreenRequest for ConfirmEmailFragment and hands it to the view
 * callback passed to the constructor.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.settings.ConfirmEmailFragment;

import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ConfirmEmailCallback extends AbstractAsyncServiceCallback {

	public ConfirmEmailCallback(GameMenuController presenter,
								ViewController.Callback callback) {
		super(callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The cast requires a ConfirmEmailEntity result, and any other type throws
			// ClassCastException. No arguments Bundle is passed, and without a callback the result
			// is ignored.
			ScreenRequest request = new ScreenRequest<>(ConfirmEmailFragment.class,
					(ConfirmEmailEntity) result, null);
			callback.onResult(request);
		}
	}
}
