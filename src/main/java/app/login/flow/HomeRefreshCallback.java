/*
 * Refresh callback for the home flow: whatever entity the service returns is ignored, and the home
 * presenter reopens the chat tabs screen via openSelectedTab.
 */
package app.login.flow;

import java.io.Serializable;

import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class HomeRefreshCallback extends AsyncServiceCallbackForView {

	public final HomePresenter home;

	public HomeRefreshCallback(HomePresenter homeController, Callback baseViewFragment, Class cls) {
		super(baseViewFragment, cls);
		this.home = homeController;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		home.openSelectedTab();
	}

}
