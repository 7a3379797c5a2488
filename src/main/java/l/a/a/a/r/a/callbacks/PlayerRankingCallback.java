/*
 * Async callback for the league ranking host. It forwards any service result to the host's update
 * listener, tagged with the user id it was created for.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class PlayerRankingCallback extends AbstractAsyncServiceCallback {

	public final LeagueRankingHost controller;
	public final int userId;
	
	public PlayerRankingCallback(LeagueRankingHost controller, ViewController.Callback callback, int userId) {
		super(callback);
		this.controller = controller;
		this.userId = userId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle bundle = new Bundle();
		// The id goes under the key "userId" in a new bundle for each result.
		bundle.putInt("userId", userId);
		controller.updateListener.onResult(result, bundle);
	}
}
