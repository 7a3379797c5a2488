/*
 * Sends a service result to GovernorsFragment as a ScreenRequest without arguments. A null
 * callback makes the result vanish silently.
 */
package app.caldevex;

import java.io.Serializable;

import app.meldenor.governors.GovernorsFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class GovernorsCallback extends AbstractAsyncServiceCallback {

    public GovernorsCallback(MeldeNorScreen screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            // The result must be a GovernorsEntity, or this cast throws ClassCastException.
            ScreenRequest request = new ScreenRequest<>(GovernorsFragment.class, (GovernorsEntity) entity, null);
            callback.onResult(request);
        }
    }
}
