/*
 * Turns a service result into a screen request for AllianceMembersArmiesTabsFragment, passing the
 * member's id and a starting tab.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.members3.AllianceMembersArmiesTabsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ProfileTabCallback extends AbstractAsyncServiceCallback {
	public final String userId;

	public ProfileTabCallback(MembersTabScreen controller, ViewController.Callback callback, String userId) {
		super(callback);
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		Bundle args = new Bundle();
		args.putString("userId", userId);
		// "arg_selected_tab" is fixed at 1 for every request built here. The result goes on
		// uncast, so any Serializable type reaches the fragment.
		args.putInt("arg_selected_tab", 1);
		ScreenRequest<E> request = new ScreenRequest<>(AllianceMembersArmiesTabsFragment.class, serviceResult, args);
		callback.onResult(request);
	}
}
