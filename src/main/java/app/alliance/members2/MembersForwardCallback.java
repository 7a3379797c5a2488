/*
 * Hands a service result to the profile controller's update listener, with no arguments, when a
 * listener is set.
 */
package app.alliance.members2;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MembersForwardCallback extends AbstractAsyncServiceCallback {
	public final MembersProfileScreen controller;

	public MembersForwardCallback(MembersProfileScreen controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// Unlike most callbacks in this package, a null listener is allowed here, and the result
		// is then dropped.
		if (controller.updateListener != null) {
			controller.updateListener.onResult(serviceResult, null);
		}
	}
}
