/*
 * Async callback that forwards each service result unchanged to the league ranking host's update
 * listener.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingHostForwardCallback extends AbstractAsyncServiceCallback {

	public final LeagueRankingHost controller;

	public RankingHostForwardCallback(LeagueRankingHost controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// No bundle is attached, so the listener sees only the result.
		controller.updateListener.onResult(result, null);
	}
}
