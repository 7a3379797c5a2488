/*
 * Forwards an async service result to the alliance presenter's update listener, passing no bundle
 * alongside the entity.
 */
package alliance;

import java.io.Serializable;

import app.ui.controller.ViewController.Callback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public final class DelegatingCallback extends AbstractAsyncServiceCallback {
	public final AlliancePresenter presenter;

	public DelegatingCallback(AlliancePresenter presenter, Callback callback) {
		super(callback);
		this.presenter = presenter;
	}


	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		HoldingsController.HoldingListener updateListener = presenter.updateListener;
		// The listener is read when the result arrives, so one set or cleared later is honoured;
		// if it is null the result is dropped.
		if (updateListener != null) {
			updateListener.onResult(entity, null);
		}
	}
}
