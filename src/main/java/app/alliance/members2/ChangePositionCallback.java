/*
 * Hands the result of a change-position service call to the controller's update listener, with the
 * arguments carrying "changeMemberPosition" set to true.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.util.BundleFactory;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ChangePositionCallback extends AbstractAsyncServiceCallback {
	public final MembersProfileScreen controller;

	public ChangePositionCallback(MembersProfileScreen controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		Bundle args = BundleFactory.withBoolean("changeMemberPosition", true);
		// updateListener is read when the result arrives, not at construction, and it is not
		// null-checked here.
		controller.updateListener.onResult(serviceResult, args);
	}
}
