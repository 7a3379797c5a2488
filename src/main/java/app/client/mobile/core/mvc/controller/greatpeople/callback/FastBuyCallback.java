package app.client.mobile.core.mvc.controller.greatpeople.callback;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

import app.ui.controller.ViewController;

/**
 * Hands a fast-buy result of the general or governor tab to the controller's updateListener, with
 * no extras. Nothing is delivered while the view callback is null.
 */
public class FastBuyCallback extends AbstractAsyncServiceCallback {

	public final GeneralGovernorTabController controller;

	public FastBuyCallback(GeneralGovernorTabController controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			controller.updateListener.onResult(result, null);
		}
	}
}
