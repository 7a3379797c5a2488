/*
 * Packs a warrior-of-the-day service result into a request for WarriorOfTheDayFragment and sends
 * it to the view controller callback passed at construction.
 */
package app.politics;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.politics.battles.WarriorOfTheDayFragment;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WarriorOfTheDayCallback extends AbstractAsyncServiceCallback {

	public WarriorOfTheDayCallback(PoliticsBase controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// No callback means no screen; a null entity casts fine, while any other type throws
		// ClassCastException here.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					WarriorOfTheDayFragment.class,
					(WarriorOfTheDayEntity) entity, null);
			callback.onResult(request);
		}
	}

}
