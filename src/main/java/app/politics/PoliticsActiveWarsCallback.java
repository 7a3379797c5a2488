/*
 * Wraps an active-wars service result in a request for ActiveWarsFragment and hands it to the view
 * controller callback supplied at construction.
 */
package app.politics;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.politics.wars2.ActiveWarsFragment;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PoliticsActiveWarsCallback extends AbstractAsyncServiceCallback {

	public PoliticsActiveWarsCallback(PoliticsBase controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// Without a callback nothing is opened; a non-null entity that is not
		// PoliticsActiveWarsEntity fails the cast.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					ActiveWarsFragment.class,
					(PoliticsActiveWarsEntity) entity, null);
			callback.onResult(request);
		}
	}

}
