/*
 * Async service callback that forwards whatever result the service delivers to the ranking host's
 * update listener. The result is tagged with the alliance id the callback was built for, so the
 * listener knows which alliance it belongs to.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceCallback extends AbstractAsyncServiceCallback {
	public final AbstractRankingHost controller;
	public final int allianceId;
	
	public AllianceCallback(AbstractRankingHost controller, ViewController.Callback callback, int allianceId) {
		super(callback);
		this.controller = controller;
		this.allianceId = allianceId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A new bundle is made for each result and carries the id under the key "allianceId",
		// which the listener must read.
		Bundle bundle = new Bundle();
		bundle.putInt("allianceId", allianceId);
		controller.updateListener.onResult(result, bundle);
	}
}
