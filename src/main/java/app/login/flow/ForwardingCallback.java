/*
 * Connects an async service in the login flow to a LoginNavigator, whose update listener receives
 * each result.
 */
package app.login.flow;

import java.io.Serializable;

import app.ui.controller.ViewController.Callback;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes the received entity on to the presenter's update listener.
 */
public class ForwardingCallback extends AbstractAsyncServiceCallback {

	public final LoginNavigator presenter;

	public ForwardingCallback(LoginNavigator presenter, Callback callback) {
		super(callback);
		this.presenter = presenter;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// The bundle argument is null, so the listener gets only the entity.
		presenter.updateListener.onResult(entity, null);
	}

}
