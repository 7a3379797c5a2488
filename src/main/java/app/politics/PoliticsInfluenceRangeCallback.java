/*
 * Converts an influence-range service result into a request for InfluenceRangeFragment and
 * forwards it to the view controller callback supplied at construction.
 */
package app.politics;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.politics.influence.InfluenceRangeFragment;

import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PoliticsInfluenceRangeCallback extends
		AbstractAsyncServiceCallback {

	public PoliticsInfluenceRangeCallback(PoliticsBase controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// Only a set callback leads to a request; a null entity still passes the cast, any
		// non-PoliticsInfluenceRangeEntity throws.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					InfluenceRangeFragment.class,
					(PoliticsInfluenceRangeEntity) entity, null);
			callback.onResult(request);
		}
	}

}
