/*
 * Starts an asynchronous resource depots load, with arguments 0 and 0, when the widget is clicked.
 * The callback wraps the fragment controller's callback together with the ResourceDepotsFragment
 * class, so the response goes through the controller's callback.
 */
package app.map.search.details;

import android.view.View;

import app.ui.controller.BaseController;
import app.map.search.ResourceDepotsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.resourcedepots.ResourceDepotsService;

/**
 * Loads the resource depots when the resource depots widget of the
 * {@link GlobalMapFragment} is clicked.
 */
public class ResourceDepotsClickListener implements View.OnClickListener {

	public final GlobalMapFragment fragment;

	public ResourceDepotsClickListener(GlobalMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BaseController controller = fragment.controller;
		AsyncServiceFactory.createAsyncService(ResourceDepotsService.class,
				new AsyncServiceCallbackForView(controller.callback, ResourceDepotsFragment.class))
				.loadResourceDepots(0, 0);
	}
}
