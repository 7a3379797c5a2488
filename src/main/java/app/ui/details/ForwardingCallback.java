/*
 * Passes a service result straight to the parent controller's update listener with null args,
 * bypassing the view callback.
 */
package app.ui.details;

import java.io.Serializable;

import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ForwardingCallback extends AbstractAsyncServiceCallback {

	public final MissionsDetailsController parent;

	public ForwardingCallback(MissionsDetailsController controller, ViewController.Callback callback) {
		super(callback);
		parent = controller;
	}
	@Override
    public <E extends Serializable> void onServiceResult(E result) {
		// Read when the result arrives; with no listener set, the result is dropped.
		final HoldingsController.HoldingListener listener = parent.updateListener;
		if (listener != null) {
			listener.onResult(result, null);
		}
    }
}
