package app.game.alliance.callback;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Passes an async service result unchanged to the action entity's update listener, with a null
 * Bundle. If no listener is set, the result is dropped.
 */
public class AllianceInfoCallback extends AbstractAsyncServiceCallback {
	public final AllianceActionEntity entity;

	public AllianceInfoCallback(AllianceActionEntity ctrl, ViewController.Callback c) {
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
