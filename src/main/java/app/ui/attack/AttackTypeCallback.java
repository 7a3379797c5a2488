/*
 * Sends a service result to the attack controller's update listener in a fresh bundle that holds
 * only the attack type given at construction.
 */
package app.ui.attack;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AttackTypeCallback extends AbstractAsyncServiceCallback {
	public final AttackController controller;
	public final int type;

	public AttackTypeCallback(AttackController controller, ViewController.Callback callback, int type) {

		super(callback);
		this.controller = controller;
		this.type = type;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {

		// The view callback is used only as a gate; with none the result is dropped.
		if(callback != null) {

			// A new bundle per result keeps different type callbacks from sharing state.
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			controller.updateListener.onResult(result, bundle);
		}
	}
}
