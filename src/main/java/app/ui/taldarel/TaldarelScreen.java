/*
 * Taldarel screen controller whose capitulate method sends a capitulate request to
 * TaldarelAsyncService. When the result arrives, the view callback is asked to show
 * TaldarelTabsFragment with the returned entity and a tab-change argument.
 */
package app.ui.taldarel;

import android.os.Bundle;

import java.io.Serializable;

import app.taldarel.TaldarelTabsFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.taldarel.TaldarelAsyncService;

import app.util.BundleFactory;

public class TaldarelScreen extends BaseController {
	/**
	 * Sends a taldarel for the given tab, then reopens the taldarel tabs with the returned
	 * entity.
	 */
	public void capitulate(int tab) {
		// The bundle is built once before the request, is captured by the callback below, and
		// holds 1 under "arg_change_tab". The tab parameter goes only to the service call.
		final Bundle args = BundleFactory.createIntBundle("arg_change_tab", 1);
		TaldarelAsyncService service = AsyncServiceFactory.createAsyncService(
				TaldarelAsyncService.class,
				new AbstractAsyncServiceCallback(callback) {
					@Override
					public <E extends Serializable> void onServiceResult(E entity) {
						// If the view callback is null when the result arrives, no screen is
						// requested.
						if (callback != null) {
							ScreenRequest screenRequest = new ScreenRequest(
                                    TaldarelTabsFragment.class,
									entity, args);
							callback.onResult(screenRequest);
						}
					}
				});
		// The service call is made last, once its callback and the captured arguments exist.
		service.capitulate(tab);
	}
}
