/*
 * Turns an async service result into a request to show AttackGeneralsFragment, carrying the
 * arguments bundle given at construction through unchanged.
 */
package app.meldenor.governor;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.attack.ui.AttackGeneralsFragment;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackGeneralCallback extends AbstractAsyncServiceCallback {
	/**
	 * Passed as-is as the arguments of the screen request, so later changes to this bundle by its
	 * owner show up in the request.
	 */
	public final Bundle args;

	public AttackGeneralCallback(GeneralGovernorController controller, ViewController.Callback callback, Bundle args) {
		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a view callback the result is dropped, and the cast assumes the service answers
		// with an AttackGeneralEntity.
		if (callback != null) {
			ScreenRequest<AttackGeneralEntity> screenRequest = new ScreenRequest<>(AttackGeneralsFragment.class, (AttackGeneralEntity) result, args);
			callback.onResult(screenRequest);
		}
	}
}
