/*
 * Async callback that forwards any service result straight to the alliance ranking host's update
 * listener.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingCallback extends AbstractAsyncServiceCallback {

	public final AllianceRankingHost controller;
	
	public RankingCallback(AllianceRankingHost controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The bundle is null, so the listener gets no extra context with this result.
		controller.updateListener.onResult(result, null);
	}
}
