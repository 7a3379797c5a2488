/*
 * Turns an attack service result into a request for the attack fragment, reusing the argument
 * bundle given at construction.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackArgsViewCallback extends AbstractAsyncServiceCallback {
	/**
	 * This is the same bundle the caller passed in, so later changes the caller makes to it reach
	 * the request.
	 */
	public final Bundle args;

	public AttackArgsViewCallback(AttackController controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// The result is dropped without a view callback; a result that is not an attack entity
		// makes the cast throw.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(AttackFragment.class,(AttackEntity)result, args);
			callback.onResult(request);
		}
	}
}
