/*
 * Async callback that sends a special event result to the event host's update listener.
 */
package l.a.a.a.r.a.events;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpecialEventCallback extends AbstractAsyncServiceCallback {
	
	public final SpecialEventHost controller;
	
	public SpecialEventCallback(SpecialEventHost controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The view callback is only checked here, never called. The result goes to the listener
		// with a null bundle.
		if (callback != null) {
			controller.updateListener.onResult(result, null);
		}
	}
}
