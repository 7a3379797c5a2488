/*
 * Forwards a Taldarel service result to the screen's update listener, together with a bundle
 * holding the user id supplied at construction.
 */
package app.ui.taldarel;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class TaldarelUserCallback extends AbstractAsyncServiceCallback {
	public final TaldarelScreen screen;
	public final int userId;

	public TaldarelUserCallback(TaldarelScreen screen,
			ViewController.Callback callback, int userId) {
		super(callback);
		this.userId = userId;
		this.screen = screen;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// A new Bundle is built for each result with the id under "userId", and the view callback
		// is not checked first.
		Bundle bundle = new Bundle();
		bundle.putInt("userId", userId);
		screen.updateListener.onResult(entity, bundle);
	}
}
