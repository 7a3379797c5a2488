/*
 * Turns a service result into a screen request for AllianceOverviewFragment, when a view callback
 * is set, passing on a bundle supplied by the caller.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.alliance.overview.AllianceOverviewFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TabCallback extends AbstractAsyncServiceCallback {

	public final Bundle args;

	public TabCallback(MembersProfileScreen controller, ViewController.Callback callback, Bundle args) {
		super(callback);

		// The bundle is kept by reference and sent as it is, so changes the caller makes before
		// the result arrives show up in the request.
		this.args = args;

	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		if (callback != null) {
			// ScreenRequest is used raw here, so any Serializable result is accepted without a
			// cast.
			ScreenRequest request = new ScreenRequest(AllianceOverviewFragment.class, serviceResult, args);
			callback.onResult(request);
		}
	}
}
