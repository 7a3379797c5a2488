/*
 * Turns a service result into a screen request for SimulatorFragment, with no extras, and sends it
 * to the callback given at construction.
 */
package app.tabs;

import java.io.Serializable;

import app.commandcenter.simulator2.SimulatorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class CategoryResultCallback extends AbstractAsyncServiceCallback {
    public CategoryResultCallback(
            CommandCenterController controller, ViewController.Callback callback) {
        super(callback);
    }

    @Override public <E extends Serializable> void onServiceResult(E result) {
        // With no callback the result is discarded; a null result is still wrapped and sent when a
        // callback is present.
        if (callback != null) {
            ScreenRequest request = new ScreenRequest<>(
                    SimulatorFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
