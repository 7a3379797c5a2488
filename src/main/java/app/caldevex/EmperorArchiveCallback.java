/*
 * Turns a finished service call into a request to show EmperorArchiveFragment: onServiceResult
 * wraps the result, with no argument bundle, and hands it to the inherited view callback. The
 * screen argument is not stored.
 */
package app.caldevex;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import ui.palace.EmperorArchiveFragment;

import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class EmperorArchiveCallback extends AbstractAsyncServiceCallback {

    public EmperorArchiveCallback(MeldeNorScreen screen, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {

        if (callback != null) {
            // The cast throws ClassCastException unless the result is an EmperorArchiveEntity,
            // though a null result passes.
            ScreenRequest request = new ScreenRequest<>(EmperorArchiveFragment.class, (EmperorArchiveEntity) entity, null);
            callback.onResult(request);
        }
    }
}
