/*
 * Async callback for the special event host. It passes a result to the host's update listener
 * together with the user id it was created for, but only when a view callback exists.
 */
package l.a.a.a.r.a.events;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class SpecialEventUserCallback extends AbstractAsyncServiceCallback {
	
	public final SpecialEventHost controller;
	public final int userId;

	public SpecialEventUserCallback(SpecialEventHost controller,
			ViewController.Callback callback, int userId) {
		super(callback);
		this.controller = controller;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Without a view callback the result is dropped. Otherwise the id travels under "userId".
		if (callback != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("userId", userId);
			controller.updateListener.onResult(result, bundle);
		}
	}

}
