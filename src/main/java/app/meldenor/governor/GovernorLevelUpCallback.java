/*
 * Turns a service reply into a request for LevelUpFragment, attaching the bundle captured at
 * construction.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.profile3.LevelUpFragment;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernorLevelUpCallback extends AbstractAsyncServiceCallback {
	/**
	 * Sent unchanged as the fragment arguments.
	 */
	public final Bundle args;

	public GovernorLevelUpCallback(GeneralGovernorTabController controller,
								   ViewController.Callback callback,
								   Bundle args) {
		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a view callback the reply is dropped.
		if (callback != null) {
			// The reply must be a LevelUpEntity; the same screen request is built by
			// LevelUpCallback and LevelUpBundleCallback, which differ only in the controller type
			// they accept.
			LevelUpEntity levelUpEntity = (LevelUpEntity) result;
			ScreenRequest<LevelUpEntity> screenRequest = new ScreenRequest<>(LevelUpFragment.class, levelUpEntity, args);
			callback.onResult(screenRequest);
		}
	}
}
