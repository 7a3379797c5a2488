/*
 * Builds the arguments for MissionsTabsFragment from a service result and the tab index given at
 * construction. It then sends the screen request, with the uncast result as its entity, to the
 * view callback.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.missions.details.MissionsTabsFragment;

import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TabCallback extends AbstractAsyncServiceCallback {

	/**
	 * Only the value 2 has an effect, and it is written as a selected tab argument of 1.
	 */
	public final int selectedTab;

	public TabCallback(ContainerController presenter, ViewController.Callback callback, int selectedTab) {
		super(callback);
		this.selectedTab = selectedTab;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// A result that is not a MissionsPersonalEntity gives hasAlliance true. A
			// MissionsPersonalEntity result uses its own isInAlliance flag, so one outside an
			// alliance gives false.
			boolean hasAlliance = !(result instanceof MissionsPersonalEntity) || ((MissionsPersonalEntity) result).isInAlliance();
			Bundle bundle = BundleFactory.create("hasAlliance", hasAlliance);
			// For example, selectedTab 2 puts arg_selected_tab 1 in the Bundle. Any other
			// selectedTab, such as 0 or 1, writes no arg_selected_tab key at all.
			if (selectedTab == 2) {
				bundle.putInt("arg_selected_tab", 1);
			}
			ScreenRequest request = new ScreenRequest<>(MissionsTabsFragment.class, result, bundle);
			callback.onResult(request);
		}
	}
}
