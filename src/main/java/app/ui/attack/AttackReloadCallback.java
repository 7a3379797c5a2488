/*
 * Hands a reloaded attack result, with the bundle given at construction, to the attack
 * controller's update listener.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackReloadCallback extends AbstractAsyncServiceCallback {
	public final AttackController controller;
	public final Bundle args;

	public AttackReloadCallback(AttackController controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.controller = controller;
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// It runs whether or not a view callback was given; a null controller or listener throws.
		controller.updateListener.onResult(result, args);
	}
}
