/*
 * Wraps a service result in a ScreenRequest for RealmInfoFragment and passes it to the view
 * callback.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.realminfo.RealmInfoFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DefaultCallback extends AbstractAsyncServiceCallback {

	public DefaultCallback(GameMenuController presenter,
			ViewController.Callback callback) {
		super(callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a callback the result is dropped. There is no cast here, so any Serializable
		// result is accepted as the screen's entity.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest<>(RealmInfoFragment.class,
					result, null);
			callback.onResult(request);
		}
	}
}
