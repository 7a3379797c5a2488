/*
 * Async service callback for the wonders ranking host. It passes any service result to the host's
 * update listener, together with the alliance id it was created for.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceIdCallback extends AbstractAsyncServiceCallback {

	public final WondersRankingHost controller;
	public final int allianceId;
	
	public AllianceIdCallback(WondersRankingHost controller, ViewController.Callback callback, int allianceId) {
		super(callback);
		this.controller = controller;
		this.allianceId = allianceId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// A new bundle per result holds the id under "allianceId". The result itself is passed on
		// unchanged.
		Bundle bundle = new Bundle();
		bundle.putInt("allianceId", allianceId);
		controller.updateListener.onResult(result, bundle);
	}
}
