package app.throne.hall;

import java.io.Serializable;

import app.throne.specialresources.SpecialResourcesFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the special resources screen with the loaded entity and no extras.
 */
public class PelveTorSpecialResourcesCallback extends AbstractAsyncServiceCallback {

    public PelveTorSpecialResourcesCallback(PelveTorBaseController parent, ViewController.Callback callback) {
        super(callback);
    }

	@Override
	public <E extends Serializable> void onServiceResult(E result) {
		// The cast checks the type before the screen sees it: anything but
		// PelveTorSpecialResourcesEntity throws ClassCastException, and null goes through.
		ScreenRequest viewAndModel = new ScreenRequest(SpecialResourcesFragment.class, (PelveTorSpecialResourcesEntity) result, null);
        callback.onResult(viewAndModel);
	}

}
