/*
 * On each service result, sends a ScreenRequest targeting AchievementsPresenter to the view
 * callback, with the result cast to WheelOfFortuneEntity and the constructor's Bundle. It then
 * passes the same result to a holding listener.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.dailyquests.ui.AchievementsPresenter;

import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WheelOfFortuneCallback extends AbstractAsyncServiceCallback {

	public final Bundle bundle;
	public final HoldingsController.HoldingListener listener;

	public WheelOfFortuneCallback(GameMenuController presenter, ViewController.Callback callback, Bundle bundle,
								  HoldingsController.HoldingListener listener) {
		super(callback);
		this.bundle = bundle;
		this.listener = listener;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The cast runs first, so a result of another type reaches neither target. The callback
		// and the listener are both called unchecked and must be non-null.
		ScreenRequest request = new ScreenRequest<>(AchievementsPresenter.class,
				(WheelOfFortuneEntity)result,
				bundle);
		callback.onResult(request);
		listener.onResult(result, null);
	}
}
