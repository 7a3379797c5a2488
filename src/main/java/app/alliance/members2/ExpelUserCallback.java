/*
 * Hands the result of an expel-user service call to the controller's update listener, with the
 * arguments carrying "expelUser" set to true.
 */
package app.alliance.members2;

import android.os.Bundle;

import java.io.Serializable;

import app.util.BundleFactory;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ExpelUserCallback extends AbstractAsyncServiceCallback {
	public final MembersProfileScreen controller;

	public ExpelUserCallback(MembersProfileScreen controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		Bundle args = BundleFactory.withBoolean("expelUser", true);
		// updateListener is read when the result arrives, not at construction, and it is not
		// null-checked here.
		controller.updateListener.onResult(serviceResult, args);
	}
}
