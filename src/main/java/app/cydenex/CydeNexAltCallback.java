package app.cydenex;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.obviria.ui.CydeNexV6Fragment;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Behaves the same as CydeNexCallback: the result opens CydeNexV6Fragment with no
 * arguments.
 */
public class CydeNexAltCallback extends AbstractAsyncServiceCallback {

	public CydeNexAltCallback(CydeNexBase controller, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// Without a callback nothing happens. A non-null entity that is not CydeNexV6Entity
		// fails the cast.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					CydeNexV6Fragment.class, (CydeNexV6Entity)entity,
					null);
			callback.onResult(request);
		}
	}

}
