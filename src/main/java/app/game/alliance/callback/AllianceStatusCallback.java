/*
 * Passes an async service result to the application entity's update listener with a null Bundle,
 * adding no id or other data.
 */
package app.game.alliance.callback;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceStatusCallback extends AbstractAsyncServiceCallback {
	public final AllianceApplicationEntity entity;

	public AllianceStatusCallback(AllianceApplicationEntity ctrl, ViewController.Callback c) {
		super(c);
		entity = ctrl;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		entity.updateListener.onResult(result, null);
	}
}
