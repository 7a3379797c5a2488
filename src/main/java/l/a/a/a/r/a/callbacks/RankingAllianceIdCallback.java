/*
 * Async callback for the league ranking host. It passes each service result to the host's update
 * listener, along with the alliance id fixed at construction.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingAllianceIdCallback extends AbstractAsyncServiceCallback {

	public final LeagueRankingHost controller;
	public final int allianceId;

	public RankingAllianceIdCallback(LeagueRankingHost controller, ViewController.Callback callback, int allianceId) {
		super(callback);
		this.controller = controller;
		this.allianceId = allianceId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle bundle = new Bundle();
		// A fresh bundle holds the id under "allianceId", the same key the other alliance
		// callbacks use.
		bundle.putInt("allianceId", allianceId);
		controller.updateListener.onResult(result, bundle);
	}
}
