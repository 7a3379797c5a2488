/*
 * Passes an async service result to the application entity's update listener with a new Bundle.
 * The Bundle holds the alliance id given at construction under the key "allianceId".
 */
package app.game.alliance.callback;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class AllianceIdCallback extends AbstractAsyncServiceCallback {
	public final AllianceApplicationEntity entity;
	public final int allianceId;

	public AllianceIdCallback(AllianceApplicationEntity ctrl, ViewController.Callback c, int aId) {
		super(c);
		entity = ctrl;
		allianceId = aId;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		Bundle bundle = new Bundle();
		bundle.putInt("allianceId", allianceId);
		entity.updateListener.onResult(result, bundle);
	}
}
