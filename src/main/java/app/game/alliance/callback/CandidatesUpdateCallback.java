/*
 * Builds a ScreenRequest for CandidatesFragment from an async service result and sends it to the
 * inherited callback. Casting to CandidatesEntity throws ClassCastException for other result
 * types. If there is no callback, nothing is sent.
 */
package app.game.alliance.callback;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import alliance.application.CandidatesFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

public class CandidatesUpdateCallback extends AbstractAsyncServiceCallback {
	public CandidatesUpdateCallback(AllianceApplicationEntity ctrl, ViewController.Callback c) {
		super(c);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			ScreenRequest screenRequest = new ScreenRequest<>(
					CandidatesFragment.class, (CandidatesEntity) result, null);

			callback.onResult(screenRequest);
		}
	}
}
