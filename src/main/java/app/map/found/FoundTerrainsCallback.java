/*
 * Turns a found-terrains service result into a request to open FoundColonyTerrainsFragment, with
 * the constructor's extras as arguments.
 */
package app.map.found;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.c.c1.found.options.FoundColonyTerrainsFragment;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class FoundTerrainsCallback extends AbstractAsyncServiceCallback {

	/**
	 * Handed to the screen request unchanged. A null given to the constructor is forwarded as
	 * null.
	 */
	public final Bundle extras;

	public FoundTerrainsCallback(FoundColonyAction owner, ViewController.Callback callback, Bundle extras) {
		super(callback);
		this.extras = extras;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The result must be a FoundTerrainsEntity, or this cast throws ClassCastException.
			ScreenRequest<FoundTerrainsEntity> screenRequest = new ScreenRequest<>(FoundColonyTerrainsFragment.class,
							(FoundTerrainsEntity) result, extras);
			callback.onResult(screenRequest);
		}
	}
}
