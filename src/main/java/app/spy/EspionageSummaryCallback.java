package app.spy;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.simulator2.SimulatorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the simulator screen with no arguments. There is no cast, so any entity type passes
 * through.
 */
public class EspionageSummaryCallback extends AbstractAsyncServiceCallback {

    public EspionageSummaryCallback(PlayerEspionageController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        // Without an attached callback the result is dropped.
        if (callback != null) {
            Class fragment = SimulatorFragment.class;
            Bundle args = null;
            ScreenRequest<E> request = new ScreenRequest<>(fragment, entity, args);
            callback.onResult(request);
        }
    }
}
