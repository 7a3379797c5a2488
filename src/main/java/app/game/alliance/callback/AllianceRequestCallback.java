/*
 * Relays an async service result unchanged to the application entity's update listener, with a
 * null Bundle. Nothing happens when the listener is null.
 */
package app.game.alliance.callback;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceRequestCallback extends AbstractAsyncServiceCallback {

	public final AllianceApplicationEntity entity;

	public AllianceRequestCallback(AllianceApplicationEntity ctrl, ViewController.Callback c) {
		super(c);
		entity = ctrl;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (entity.updateListener != null) {
			entity.updateListener.onResult(result, null);
		}
	}
}
