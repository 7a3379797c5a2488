/*
 * Passes every Taldarel service result, with null extras, directly to the screen's update
 * listener.
 */
package app.ui.taldarel;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TaldarelCallback extends AbstractAsyncServiceCallback {
	public final TaldarelScreen screen;

	public TaldarelCallback(TaldarelScreen screen, ViewController.Callback callback) {
		super(callback);
		this.screen = screen;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// No view-callback check is made and no ScreenRequest is built, so the listener receives
		// the raw entity.
		screen.updateListener.onResult(entity, null);
	}
}
