/*
 * Shows whatever entity a service returns directly in the temple tabs view, with no bundle; a null
 * callback drops the result.
 */
package temple;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController.Callback;
import l.a.a.a.r.c.temple.TempleTabsView;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ChestResultCallback extends AbstractAsyncServiceCallback {

	public ChestResultCallback(TempleController controller, Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		if (callback != null) {
			// The entity is passed uncast, leaving its type to the view.
			ScreenRequest screenRequest = new ScreenRequest(TempleTabsView.class, entity, null);
			callback.onResult(screenRequest);
		}
	}
}
