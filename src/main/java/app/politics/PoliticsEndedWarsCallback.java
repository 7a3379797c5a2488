/*
 * Turns an ended-wars service result into a request for EndedWarsFragment and passes it to the
 * view controller callback given at construction.
 */
package app.politics;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.politics.wars2.EndedWarsFragment;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PoliticsEndedWarsCallback extends AbstractAsyncServiceCallback {

	public PoliticsEndedWarsCallback(PoliticsBase controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// A null callback drops the result; an entity of another type throws ClassCastException
		// before any request is sent.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					EndedWarsFragment.class,
					(PoliticsEndedWarsEntity) entity, null);
			callback.onResult(request);
		}
	}

}
