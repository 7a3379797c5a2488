/*
 * Turns a warrior-of-the-day result into a request for WarriorOfTheDayFragment and passes it to
 * the view controller callback.
 */
package app.rallenex;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.politics.battles.WarriorOfTheDayFragment;

import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens WarriorOfTheDayFragment like the politics WarriorOfTheDayCallback does, but is built from
 * a RalleNexModule.
 */
public class WarriorOfTheDayDetailCallback extends
		AbstractAsyncServiceCallback {

	public WarriorOfTheDayDetailCallback(RalleNexModule controller,
			ViewController.Callback callback) {
		super(callback);
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// Without a callback the result is dropped, so no screen opens.
		if (callback != null) {
			// A null entity passes the cast; a non-null entity that is not WarriorOfTheDayEntity
			// throws ClassCastException before the request is built.
			ScreenRequest request = new ScreenRequest(
					WarriorOfTheDayFragment.class,
					(WarriorOfTheDayEntity) entity, null);
			callback.onResult(request);
		}
	}

}
