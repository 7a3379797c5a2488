/*
 * Async callback that forwards each service result to the league ranking host's update listener,
 * unchanged and without extra arguments.
 */
package l.a.a.a.r.a.callbacks;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingLeagueRelayCallback extends AbstractAsyncServiceCallback {

	public final LeagueRankingHost controller;

	public RankingLeagueRelayCallback(LeagueRankingHost controller, ViewController.Callback callback) {
		super(callback);
		this.controller = controller;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The listener receives a null bundle here.
		controller.updateListener.onResult(result, null);
	}
}
