/*
 * Async callback that sends any service result to the wonders ranking host's update listener,
 * without extra context.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingHostCallback extends AbstractAsyncServiceCallback {

	public final WondersRankingHost controller;
	
	public RankingHostCallback(WondersRankingHost controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// Null bundle: only the result reaches the listener.
		controller.updateListener.onResult(result, null);
	}
}
