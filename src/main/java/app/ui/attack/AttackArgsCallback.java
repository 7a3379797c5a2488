/*
 * Opens the missions tabs fragment with an asynchronous service result, passing along the bundle
 * captured at construction.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackArgsCallback extends AbstractAsyncServiceCallback {
	/**
	 * This bundle is handed on as the new screen's arguments and may be null.
	 */
	public final Bundle args;

	public AttackArgsCallback(AttackController controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// The result goes on uncast, so any Serializable is accepted here.
		if(callback != null) {

			ScreenRequest request = new ScreenRequest(MissionsTabsFragment.class, result, args);
			callback.onResult(request);
		}
	}
}
