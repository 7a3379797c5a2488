/*
 * Turns an attack service result into a request for the attack fragment, using the argument bundle
 * supplied when the callback was made.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackViewCallback extends AbstractAsyncServiceCallback {
	/**
	 * The bundle is passed on unchanged and may be null.
	 */
	public final Bundle args;

	public AttackViewCallback(final AttackController controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// A missing view callback drops the result; anything other than an attack entity causes a
		// ClassCastException in the cast below.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(AttackFragment.class,(AttackEntity)result, args);
			callback.onResult(request);
		}
	}
}
