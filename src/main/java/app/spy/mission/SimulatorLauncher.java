/*
 * Starts the simulator service for a defender. When the service answers, the inherited callback is
 * asked to open SimulatorFragment with the result and no arguments.
 */
package app.spy.mission;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.commandcenter.simulator2.SimulatorFragment;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;

public class SimulatorLauncher extends BaseController {

    public void loadSimulator(int defenderId, boolean multiwave) {
        // The controller's callback is handed to the service callback's constructor, and the
        // callback checked inside is the anonymous class's own inherited field.
        AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    callback.onResult(new ScreenRequest<>(SimulatorFragment.class, result, null));
                }
            }
        })
            // mode 2 when multiwave, otherwise 1
            .loadSimulator(defenderId, multiwave ? 2 : 1);
    }
}
