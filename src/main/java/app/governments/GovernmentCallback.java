package app.governments;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.ui.governments.GovernmentsTabHostFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens GovernmentsTabHostFragment with the service result and no arguments. The controller argument is
 * not stored, and a null callback drops the result.
 */
public class GovernmentCallback extends AbstractAsyncServiceCallback {

    public GovernmentCallback(GovernmentsController governmentsController,
            ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(GovernmentsTabHostFragment.class, entity, null);
            callback.onResult(request);
        }
    }
}
