/*
 * Passes an asynchronous service result, with the bundle given at construction, straight to the
 * screen's update listener.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackParentCallback extends AbstractAsyncServiceCallback {
	public final AttackScreen controller;
	public final Bundle args;


	public AttackParentCallback(AttackScreen controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.controller = controller;
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// There is no null check here, so the screen and its update listener must exist when the
		// result arrives.
		controller.updateListener.onResult(result, args);
	}
}
