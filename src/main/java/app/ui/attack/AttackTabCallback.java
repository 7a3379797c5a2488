/*
 * Opens the missions tabs fragment with the service result and marks tab 1 as selected in the
 * stored bundle.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackTabCallback extends AbstractAsyncServiceCallback {
	public final Bundle args;

	public AttackTabCallback(AttackController controller, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		if(callback != null) {

			// This writes into the caller's own bundle, so it must be non-null and keeps the
			// selection afterwards.
			args.putInt("arg_selected_tab", 1);
			// The result is passed uncast, so any Serializable is accepted.
			ScreenRequest request = new ScreenRequest(MissionsTabsFragment.class, result, args);
			callback.onResult(request);
		}
	}
}
