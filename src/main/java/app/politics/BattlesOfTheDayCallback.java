/*
 * Wraps a battles-of-the-day service result in a request for BattlesOfTheDayFragment and sends it
 * to the view controller callback given at construction.
 */
package app.politics;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.politics.battles.BattlesOfTheDayFragment;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class BattlesOfTheDayCallback extends AbstractAsyncServiceCallback {

	public BattlesOfTheDayCallback(PoliticsBase controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// With no callback the result is ignored; a null entity passes the cast, while any other
		// entity type throws ClassCastException.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					BattlesOfTheDayFragment.class,
					(PoliticsBattlesOfTheDayEntity) entity, null);
			callback.onResult(request);
		}
	}

}
