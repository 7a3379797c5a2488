/*
 * Turns the reply to a general removal into a request for GeneralsInDefenseFragment, attaching the
 * flag bundle built by GeneralGovernorController.removeGeneralOrGovernor.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.GeneralsInDefenseFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RemoveGeneralCallback extends AbstractAsyncServiceCallback {
	/**
	 * Sent unchanged as the fragment arguments.
	 */
	public final Bundle args;

	public RemoveGeneralCallback(GeneralGovernorController controller,
								 ViewController.Callback callback,
								 Bundle args) {
		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a view callback the reply is dropped; the cast expects a
		// GeneralsInDefenseEntity.
		if (callback != null) {
			ScreenRequest<GeneralsInDefenseEntity> screenRequest =
					new ScreenRequest<>(GeneralsInDefenseFragment.class, (GeneralsInDefenseEntity) result, args);
			callback.onResult(screenRequest);
		}
	}
}
