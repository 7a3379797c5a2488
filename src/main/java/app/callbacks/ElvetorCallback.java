package app.callbacks;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.elvetor.ui.ElvetorFragment;

import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ElvetorCallback extends AbstractAsyncServiceCallback {

	public ElvetorCallback(GameMenuController presenter,
			ViewController.Callback callback) {
		super(callback);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		if (callback != null) {
			// The result must be an ElvetorEntity or the cast throws. The screen opens without
			// arguments, and only when a callback is set.
			ScreenRequest request = new ScreenRequest<>(ElvetorFragment.class,
					(ElvetorEntity) result, null);
			callback.onResult(request);
		}
	}
}
