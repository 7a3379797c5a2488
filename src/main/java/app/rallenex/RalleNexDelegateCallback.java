/*
 * Forwards each service result to the owning module's updateListener with no extra arguments
 * instead of opening a screen itself.
 */
package app.rallenex;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RalleNexDelegateCallback extends
		AbstractAsyncServiceCallback {

	public final RalleNexModule owner;

	public RalleNexDelegateCallback(RalleNexModule owner,
			ViewController.Callback callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// No callback check here: owner and its updateListener must be non-null whenever a result
		// arrives.
		owner.updateListener.onResult(entity, null);
	}

}
