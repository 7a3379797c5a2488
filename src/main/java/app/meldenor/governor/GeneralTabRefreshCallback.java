/*
 * Forwards a service reply to the tab controller's updateListener instead of building a screen
 * request.
 */
package app.meldenor.governor;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GeneralTabRefreshCallback extends AbstractAsyncServiceCallback {

	/**
	 * Its updateListener receives every reply that arrives while a view callback exists.
	 */
	public final GeneralGovernorTabController controller;

	public GeneralTabRefreshCallback(GeneralGovernorTabController controller,
									 ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The view callback is only checked here; the reply goes to updateListener with null as
		// its second argument.
		if (callback != null) {
			controller.updateListener.onResult(result, null);
		}
	}
}
