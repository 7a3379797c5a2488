/*
 * Hands a service result for the members group screen to that controller's update listener, with
 * no arguments.
 */
package app.alliance.members2;

import java.io.Serializable;

import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class MembersGroupCallback extends AbstractAsyncServiceCallback {
	public final MembersGroupScreen controller;

	public MembersGroupCallback(MembersGroupScreen controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E serviceResult) {
		// Null is passed as the arguments, and updateListener is not null-checked here.
		controller.updateListener.onResult(serviceResult, null);
	}
}
