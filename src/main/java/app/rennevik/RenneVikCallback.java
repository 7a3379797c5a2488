package app.rennevik;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.mivalia.ImperialRoadsFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Same behaviour as the inline callback in RenneVikController: it opens ImperialRoadsFragment
 * with the Bundle stored at construction.
 */
public class RenneVikCallback extends AbstractAsyncServiceCallback {

	public final Bundle bundle;
	
	public RenneVikCallback(RenneVikController controller, ViewController.Callback callback, Bundle bundle) {
		super(callback);
		this.bundle = bundle;
	}

	@Override
	public <E extends Serializable> void onServiceResult(E entity) {
		// The entity is not cast. Results that arrive without a callback are dropped.
		if (callback != null) {
			ScreenRequest request = new ScreenRequest(
					ImperialRoadsFragment.class, entity, bundle);
			callback.onResult(request);
		}
	}

}
