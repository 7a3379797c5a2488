/*
 * Forwards a service reply to the level-up controller's updateListener instead of building a
 * screen request.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class LevelUpControllerCallback extends AbstractAsyncServiceCallback {

	/**
	 * Its updateListener receives each reply that arrives while a view callback exists.
	 */
	public final LevelUpController controller;

	public LevelUpControllerCallback(LevelUpController levelUpController, ViewController.Callback callback) {
		super(callback);
		this.controller = levelUpController;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The view callback is only checked; updateListener gets the reply and null.
		if (callback != null) {
			controller.updateListener.onResult(result, null);
		}
	}
}
