/*
 * Routes each service result to the owner controller's updateListener with no extra arguments
 * instead of opening a screen.
 */
package app.rallenex;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexOwnerCallback extends AbstractAsyncServiceCallback {

	public final RalleNexBase owner;

	public RalleNexOwnerCallback(RalleNexBase owner,
			ViewController.Callback callback) {
		super(callback);
		this.owner = owner;
	}


	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// The listener is reached only while a view controller callback is set, though that
		// callback itself is not called here.
		if (callback != null) {
			owner.updateListener.onResult(entity, null);
		}
	}
}
