package app.core.game.client.mvc.controller.commandcenter.simulator;

import android.os.Bundle;

import java.io.Serializable;

import app.commandcenter.simulator2.SimulatorFragment;
import app.commandcenter2.SimulatorAction;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

/**
 * Opens the simulator with the simulation loaded from a report and the bundle given at
 * construction, which may ask the tab host to change tab.
 */
public class SimulatorReportCallback extends AbstractAsyncServiceCallback {
    public final SimulatorAction controller;
    public final Bundle bundle;

    public SimulatorReportCallback(SimulatorAction controller, ViewController.Callback callback, Bundle bundle) {
        super(callback);
        this.controller = controller;
        this.bundle = bundle;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E entity) {
        if (callback != null) {
            ScreenRequest request = new ScreenRequest(SimulatorFragment.class, entity, bundle);
            callback.onResult(request);
        }
    }
}
