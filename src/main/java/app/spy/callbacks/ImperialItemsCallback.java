/*
 * Service callback that opens SimulatorFragment with whatever result the service returns and with
 * no extras.
 */
package app.spy.callbacks;

import java.io.Serializable;

import app.commandcenter.simulator2.SimulatorFragment;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class ImperialItemsCallback extends AbstractAsyncServiceCallback {

    public ImperialItemsCallback(SpyMissionController parent, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        if (callback != null) {
            // The result is passed through without a type check or cast, and nothing is sent when
            // no view callback was supplied.
            ScreenRequest request = new ScreenRequest<>(SimulatorFragment.class, result, null);
            callback.onResult(request);
        }
    }
}
