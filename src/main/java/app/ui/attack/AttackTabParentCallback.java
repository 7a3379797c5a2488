/*
 * Same flow for the attack screen: the service result opens missions tabs with tab 1 selected in
 * the constructor's bundle.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.missions.details.MissionsTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackTabParentCallback extends AbstractAsyncServiceCallback {
	public final Bundle args;

	public AttackTabParentCallback(AttackScreen screen, ViewController.Callback callback, Bundle args) {

		super(callback);
		this.args = args;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		if(callback != null) {

			// The caller's bundle is changed in place and must not be null whenever a view
			// callback exists.
			args.putInt("arg_selected_tab", 1);
			// Any Serializable result is accepted without a cast.
			ScreenRequest request = new ScreenRequest(MissionsTabsFragment.class, result, args);
			callback.onResult(request);
		}
	}
}
