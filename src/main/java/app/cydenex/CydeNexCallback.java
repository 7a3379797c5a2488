/*
 * Turns a finished service result into a request that opens CydeNexV6Fragment, then hands it to
 * the view controller callback passed at construction.
 */
package app.cydenex;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.obviria.ui.CydeNexV6Fragment;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens CydeNexV6Fragment with the service result as its entity and no extra arguments.
 */
public class CydeNexCallback extends AbstractAsyncServiceCallback {

	public CydeNexCallback(CydeNexBase controller, ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// With no callback the result is dropped; a null entity passes the cast and is still sent
		// on.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					CydeNexV6Fragment.class, (CydeNexV6Entity)entity,
					null);
			callback.onResult(request);
		}
	}

}
