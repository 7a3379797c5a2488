/*
 * Wraps an attack service result in a request for the attack fragment, carrying the bundle
 * captured when the callback was created.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.attack.ui.AttackFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackResultViewCallback extends AbstractAsyncServiceCallback {
	/**
	 * Passed on unchanged as the screen arguments; it may be null.
	 */
	public final Bundle args;

	public AttackResultViewCallback(AttackScreen screen, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// Without a view callback nothing happens; a result that is not an attack entity fails the
		// cast with ClassCastException.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(AttackFragment.class,(AttackEntity)result, args);
			callback.onResult(request);
		}
	}
}
