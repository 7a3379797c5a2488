package app.tabs;

import java.io.Serializable;

import app.elvetor.ui.ElvetorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the elvetor screen with the loaded ElvetorEntity as its data.
 */
public class ElvetorCallback extends AbstractAsyncServiceCallback {
    public ElvetorCallback(
            CommandCenterController controller, ViewController.Callback callback) {
        super(callback);
    }

    /**
     * Only an ElvetorEntity is delivered. A null result, any other result type or a missing
     * callback is silently ignored.
     */
    @Override public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null && result instanceof ElvetorEntity) {
            ScreenRequest request = new ScreenRequest<>(
                    ElvetorFragment.class, (ElvetorEntity) result, null);
            callback.onResult(request);
        }
    }
}
