/*
 * Opens SimulatorFragment with whatever entity the service returns and the bundle passed in, and
 * skips the request when no view callback is set. The entity is not cast, so a result of any type
 * is accepted.
 */
package app.commandcenter2;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.simulator2.SimulatorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class HoldingCallback extends AbstractAsyncServiceCallback {
    public final Bundle args;

    public HoldingCallback(SimulatorAction owner, ViewController.Callback callback, Bundle args) {
        super(callback);
        this.args = args;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(SimulatorFragment.class, entity, args);
            callback.onResult(request);
        }
    }
}
