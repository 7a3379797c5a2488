/*
 * Async callback for the wonders ranking host. It forwards each service result to the host's
 * update listener, tagged with the user id it was built for.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class WondersUserCallback extends AbstractAsyncServiceCallback {

	public final WondersRankingHost controller;
	public final int userId;
	
	public WondersUserCallback(WondersRankingHost controller, ViewController.Callback callback, int userId) {
		super(callback);
		this.controller = controller;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle bundle = new Bundle();
		// The id is stored under "userId" in a new bundle for each result.
		bundle.putInt("userId", userId);
		controller.updateListener.onResult(result, bundle);
	}

}
