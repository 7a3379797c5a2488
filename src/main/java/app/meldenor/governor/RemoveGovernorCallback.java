/*
 * Turns the reply to a governor removal into a request for GovernorsFragment, attaching the flag
 * bundle built by GeneralGovernorController.removeGeneralOrGovernor.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.meldenor.governors.GovernorsFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RemoveGovernorCallback extends AbstractAsyncServiceCallback {
	/**
	 * Sent unchanged as the fragment arguments.
	 */
	public final Bundle args;

	public RemoveGovernorCallback(GeneralGovernorController controller, ViewController.Callback callback, Bundle args) {
		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a view callback the reply is dropped; the cast expects a GovernorsEntity.
		if (callback != null) {
			ScreenRequest<GovernorsEntity> screenRequest = new ScreenRequest<>(GovernorsFragment.class, (GovernorsEntity) result, args);
			callback.onResult(screenRequest);
		}
	}
}
