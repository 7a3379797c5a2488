/*
 * Service callback that switches the main navigation to its tab screens through the supplied
 * MainNavigator once the asynchronous service delivers a result; the result value itself is never
 * read.
 */
package app.game.mobile.client.mvc.controller.login;

import java.io.Serializable;

import app.login.flow.MainNavigator;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;

public class BarracksNavigator extends AsyncServiceCallbackForView {
	public final MainNavigator navigator;

	public BarracksNavigator(MainNavigator navigator, ViewController.Callback callback, Class viewClass) {
		super(callback, viewClass);
		this.navigator = navigator;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		navigator.openTabs();
	}
}
