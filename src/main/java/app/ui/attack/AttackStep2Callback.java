/*
 * Opens the second attack step view with the service result, cast to the step-two entity, and the
 * bundle given at construction.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackStep2View;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackStep2Callback extends AbstractAsyncServiceCallback {
	/**
	 * This bundle becomes the step-two view's arguments as is.
	 */
	public final Bundle args;

	public AttackStep2Callback(AttackController controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// The result is skipped when there is no view callback; any result that is not a step-two
		// entity makes the cast throw.
		if(callback != null) {

			ScreenRequest request = new ScreenRequest(AttackStep2View.class,(AttackStep2Entity)result, args);
			callback.onResult(request);
		}
	}
}
