/*
 * Passes service results to the holding listener of a ContainerController, with no Bundle.
 */
package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DelegateCallback extends AbstractAsyncServiceCallback {
	public final ContainerController container;

	public DelegateCallback(ContainerController container, ViewController.Callback callback) {
		super(callback);
		this.container = container;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Both checks run on each result, so a null result or a listener not yet set makes the
		// call a no-op.
		if (container.listener != null && result != null) {
			container.listener.onResult(result, null);
		}
	}
}
