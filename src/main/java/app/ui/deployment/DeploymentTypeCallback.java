/*
 * Forwards a deployment service result to the screen's update listener, together with a bundle
 * that holds the type given at construction.
 */
package app.ui.deployment;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class DeploymentTypeCallback extends AbstractAsyncServiceCallback {

	/**
	 * Type number stored under the "type" key of each forwarded bundle.
	 */
	public final int type;
	public final DeploymentScreen screen;

	public DeploymentTypeCallback(DeploymentScreen screen, ViewController.Callback callback, int type) {
		super(callback);
		this.screen = screen;
		this.type = type;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// A fresh Bundle is made for each result, and nothing is forwarded when there is no view
		// callback.
		if (callback != null) {
			Bundle args = new Bundle();
			args.putInt("type", type);
			screen.updateListener.onResult(entity, args);
		}
	}

}
